/*
 * Deletes the files of every cached item listed in an AppCacheFragment, reloads the cache list,
 * refreshes it and shows a success or error message. invokeSuspend is a resumable state machine:
 * label records which suspending call is awaited, and removed carries the deletion result across
 * the second suspension. invoke builds a fresh instance through create and starts it at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.AppCacheFragment
import java.util.ArrayList
import kotlin.collections.collectionSizeOrDefault
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ClearCacheLambda(private val fragment: AppCacheFragment, continuation: Continuation<Any?>?) :
    SuspendLambda(1, continuation), (Continuation<Unit>) -> Any? {

    /**
     * Keeps the deleteFiles result across the loadCacheItems suspension so the message can still
     * be chosen on resume.
     */
    var removed: Boolean = false
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ClearCacheLambda(fragment, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Continuation<Unit>): Any? {
        return (create(p1) as ClearCacheLambda).invokeSuspend(Result.success(Unit))
    }

    // Label 0: delete the cached files, 1: deletion finished, 2: cache list reloaded
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any?
        val state = this.label
        val fragment = this.fragment
        val suspended = COROUTINE_SUSPENDED
        val removed: Boolean
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    removed = this.removed
                    result.throwOnFailure()
                    AppCacheFragment.refreshCacheList(fragment)
                    fragment.showMessage(if (removed) R.string.remove_success else R.string.remove_error)
                    return Unit
                }
                // Any other label means this was resumed without a valid start.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Resumed after deleteFiles suspended, so its Boolean arrives through result, and any
            // failure is rethrown.
            outcome = result.getOrThrow()
        } else {
            result.throwOnFailure()
            val cacheManager = CacheManager
            val items = fragment.cacheViewModel.cacheItems
            // Presized to the item count, or 10 when the size is unknown.
            val ids = ArrayList<Long>(items.collectionSizeOrDefault(10))
            for (item in items) {
                ids.add(item.warehouse.id)
            }
            // Set before the call so that a later resume enters the state-1 branch.
            this.label = 1
            outcome = cacheManager.deleteFiles(ids, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        removed = outcome as Boolean
        val viewModel = fragment.cacheViewModel
        // Saved before suspending, because the local value is lost when this method returns the
        // suspended marker.
        this.removed = removed
        this.label = 2
        if (viewModel.loadCacheItems(this) === suspended) {
            return suspended
        }
        // Reached only when loadCacheItems finished without suspending, and does the same as the
        // label-2 branch.
        AppCacheFragment.refreshCacheList(fragment)
        fragment.showMessage(if (removed) R.string.remove_success else R.string.remove_error)
        return Unit
    }
}
