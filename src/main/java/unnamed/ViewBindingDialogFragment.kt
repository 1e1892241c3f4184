package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * onBindingReady runs after binding is stored and the root view attached, so overrides can read
 * binding there.
 */
abstract class ViewBindingDialogFragment<V : ViewBinding> : DialogFragment() {
    var binding: V? = null

    abstract fun inflateBinding(inflater: LayoutInflater): V

    open fun configureDialog(builder: AlertDialog.Builder) {
    }

    open fun onBindingReady() {
    }

    final override fun onCreateDialog(bundle: Bundle?): Dialog{
        // Not the fragment's layoutInflater: that one is made from the dialog being created here.
        val binding0 = inflateBinding(LayoutInflater.from(requireContext()))
        this.binding = binding0

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding0.root)

            // This runs before configureDialog, so builder settings applied by subclasses come
            // last.
            onBindingReady()
            configureDialog(this)
        }.create()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView(), so binding is null from then on and later callers
        // must null-check it.
        binding = null
    }
}
