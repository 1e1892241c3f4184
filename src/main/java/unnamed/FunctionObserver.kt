package unnamed

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [function]; [kind] names the screen that set it up
 * (4 local warehouses, 7 remote warehouses, 9 tags).
 */
class FunctionObserver(private val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
