/*
 * Wraps a suspending worker as a three-argument function. apply takes a start and an end, and
 * invokeSuspend passes the worker the inclusive LongRange between them, returning Unit once the
 * worker finishes.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class EntryRangeCoroutine(@JvmField val worker: Function2<Any?, Any?, Any?>, completion: Continuation?) : SuspendLambda(3, completion), TriFunction {

    @JvmField
    var startOffset: Long = 0

    @JvmField
    var endOffset: Long = 0

    @JvmField
    var resumeLabel = 0

    /**
     * Each call builds a fresh instance carrying the offsets, so one EntryRangeCoroutine can serve
     * many calls. start and end must be Numbers, or the casts throw.
     */
    override fun apply(start: Any?, end: Any?, completion: Any?): Any? {
        val startValue = (start as Number).toLong()
        val endValue = (end as Number).toLong()
        val coroutine = EntryRangeCoroutine(worker, completion as Continuation)
        coroutine.startOffset = startValue
        coroutine.endOffset = endValue
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val start = startOffset
        val end = endOffset
        if (resumeLabel != 0) {
            if (resumeLabel != 1) {
                DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Checks.throwOnFailure(result)
        } else {
            Checks.throwOnFailure(result)
            // Inclusive at both ends: start 0 and end 9 give ten values, and an end below the
            // start gives an empty range.
            val sx: LongRange = LongRange(start, end)
            startOffset = start
            endOffset = end
            resumeLabel = 1
            val value = worker.invoke(sx, this)
            val suspended = COROUTINE_SUSPENDED
            if (value === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
