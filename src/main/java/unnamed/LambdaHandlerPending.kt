// LambdaHandlerPending: kinds 0 and 1 of LambdaHandler.invoke moved verbatim out of it (left out of
// the build, listed in build/excluded.txt). They are the mutex's unlock lambdas and wait for OwnerLock
// and ReadPageHolder (kotlinx's MutexImpl and its waiter), which are not in the build. Until then
// these kinds throw in LambdaHandler; each goes back into its `when` in place of that throw.
package unnamed

class LambdaHandlerPending {
    fun invoke(receiver: Any?, kind: Int, argument: Any?): Any? = when (kind) {
        0 -> (receiver as OwnerLock).unlock(argument)
        1 -> {
            val lock = receiver as OwnerLock
            val waiter = argument as ReadPageHolder
            val ownerUpdater = OwnerLock.ownerUpdater
            val owner = waiter.owner
            // The waiter's owner is written into the lock first, and the unlock is then made as
            // that same owner.
            ownerUpdater.set(lock, owner)
            lock.unlock(owner)
        }
        else -> null
    }
}
