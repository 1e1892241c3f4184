package unnamed

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [callback] (ComicActivity's observers, ActionDispatcher
 * case 8's mediator source). [kind] only told apart the compiler's merged lambdas; every kind calls
 * the callback.
 */
class ObserverWrapper(@JvmField val kind: Int, @JvmField val callback: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
