package unnamed

import androidx.lifecycle.Observer

/**
 * A typed LiveData observer that hands each value to [block] (ScanFragment's observers, kind 7);
 * [kind] names the screen that set it up, as with [FunctionObserver].
 */
class BindingDispatcher<T>(private val kind: Int, private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
