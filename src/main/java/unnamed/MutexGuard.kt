package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

class MutexGuard(lockId: String) {
    val mutex: Mutex = Mutex()

    val counter: AtomicCounter = AtomicCounter(9)

    val scope: ScopeWrapper = ScopeWrapper(5, ScopeConfig(2, 6, null))

    fun getCount(): Int? = (counter.value as AtomicInteger).get()

    /**
     * The lock is released even when the action throws.
     */
    suspend fun <T> withLock(action: suspend () -> T): T {
        mutex.withLock {
            return action()
        }
    }

    // Runs the action whether or not the lock was free; only releases it when it was taken here
    suspend fun <T> tryWithLock(action: suspend (locked: Boolean) -> T): T {
        // Returns false at once instead of suspending when another caller holds the lock.
        val locked = mutex.tryLock()
        try {
            return action(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
}
