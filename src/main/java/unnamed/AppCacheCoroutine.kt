/*
 * Runs one cache task for an AppCacheFragment as a resumable coroutine. Variant 0 runs
 * CacheTaskLambda and any other variant runs ClearCacheLambda; either task is passed to
 * MhHelper.instance.runTask with the fragment's context.
 */
package unnamed

import android.content.Context
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.AppCacheFragment

class AppCacheCoroutine(@JvmField val variant: Int, completion: Continuation?, @JvmField val fragment: AppCacheFragment) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var resumeLabel = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation) as AppCacheCoroutine).invokeSuspend(Unit)
    }

    /**
     * Copies the fragment but folds the variant to 0 or 1, so variant 5 becomes 1 and still
     * selects ClearCacheLambda. The value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation): Continuation? {
        return when (variant) {
            0 -> AppCacheCoroutine(0, completion, fragment)
            else -> AppCacheCoroutine(1, completion, fragment)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        if (resumeLabel != 0) {
            if (resumeLabel == 1) {
                Checks.throwOnFailure(result)
            } else {
                DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            Checks.throwOnFailure(result)
            val context: Context = fragment.S()
            val task = if (variant == 0) {
                CacheTaskLambda(fragment, null, 0)
            } else {
                ClearCacheLambda(fragment, null)
            }
            // Set before the call so that, if runTask suspends, the later resume takes the label 1
            // branch and only checks the result.
            resumeLabel = 1
            if (MhHelper.instance.runTask(context, task, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                outcome = CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        return outcome
    }
}
