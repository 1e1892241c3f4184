package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Kept in a view's tag R.id.view_insets_lifecycle_observer: removes the view's window insets
 * listener when [owner] is destroyed, so a listener never outlives the screen that set it.
 * [detach] (also [release]) stops watching; the caller then sets a new listener and observer.
 */
class InsetsLifecycleObserver(val view: View, val owner: LifecycleOwner) : DefaultLifecycleObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        detach()
    }

    fun detach() {
        owner.lifecycle.removeObserver(this)
    }

    fun release() = detach()
}

/** The same observer under the name HomeTabFragment and WarehouseManagerFragment use. */
typealias ViewInsetsLifecycleObserver = InsetsLifecycleObserver
