/*
 * A three-argument suspend lambda over two Trackers. It calls notify(null) on the Notifier that is
 * the first tracker's owner target, then returns the second tracker. It works as a step that
 * releases the earlier item before handing on the newer one. invoke creates a fresh instance per
 * call, with first and second set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FlowCollectLambda(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(
    arity,
    completion
),
    Function3<Tracker, Tracker, Continuation<Any?>, Any?> {

    @JvmField var first: Tracker? = null
    @JvmField var second: Tracker? = null
    @JvmField var label = 0

    override fun invoke(p1: Tracker, p2: Tracker, p3: Continuation<Any?>): Any? {
        val create = FlowCollectLambda(3, p3)
        create.first = p1
        create.second = p2
        return create.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val first = first
                // After this swap first holds the newer tracker, which both branches return.
                this.first = second

                // The label moves to 1 before the notify call, so a resumption returns the stored
                // tracker.
                label = 1

                // The previous item is released before the new one is passed on
                (first!!.owner.target as Notifier).notify(null)
                val write = Unit

                if (write === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return this.first
            }
            1 -> {
                // Resuming only rethrows a failed result and yields the tracker saved before
                // suspension.
                val first = first
                result.getOrThrow()
                return first
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
