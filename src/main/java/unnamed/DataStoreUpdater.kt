/*
 * Runs one update of a DataStore's data under a mutex, and is allowed only before initialization
 * finishes. The transform sees the current value, and the store is written only when the result
 * changes.
 */
package unnamed

import androidx.datastore.core.DataStoreImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class DataStoreUpdater<T>(
    val mutex: Mutex,
    val initialized: Ref.BooleanRef,
    val dataRef: Ref.ObjectRef<T>,
    val store: DataStoreImpl<T>
) {

    suspend fun updateData(transform: suspend (T) -> T): T {
        mutex.lock(null)
        try {
            if (initialized.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is complete."
                )
            }

            val newData = transform(dataRef.element)
            // Compared with equals, so an unchanged result skips the write and returns the old
            // reference.
            if (newData != dataRef.element) {
                store.writeData(newData, false)
                dataRef.element = newData
            }

            return dataRef.element
        } finally {
            mutex.unlock(null)
        }
    }
}
