package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

/**
 * onBindingReady runs after binding is stored and the root view attached, so overrides can read
 * binding there.
 */
abstract class ViewBindingDialogFragment<V : nh3> : q90() {
    var binding: V? = null

    abstract fun inflateBinding(inflater: LayoutInflater): V

    open fun configureDialog(builder: r12) {
    }

    open fun onBindingReady() {
    }

    final override fun Y(bundle: Bundle?): Dialog{
        val binding0 = inflateBinding(n())
        this.binding = binding0

        return r12(S()).apply {
            l(binding0.root)

            // This runs before configureDialog, so builder settings applied by subclasses come
            // last.
            onBindingReady()
            configureDialog(this)
        }.h()
    }

    final override fun E() {
        super.E()
        // Cleared after super.E(), so binding is null from then on and later callers must
        // null-check it.
        binding = null
    }
}
