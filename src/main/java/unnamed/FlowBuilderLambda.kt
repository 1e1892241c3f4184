/*
 * A suspend lambda with two behaviours chosen by kind. Kind 0 collects flow into a
 * FilterCollector. That collector gets a ValueRef seeded with ImageSource.empty, the block and the
 * downstream FlowCollector3. Any other kind wraps the FlowHolder receiver in a FlowCollector2. It
 * passes that, with the block, to a SuspendTask2 and hands both to AppContext.collectFlow. Each
 * instance runs once from label 0 and resumes at label 1 only to rethrow a failure and return
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FlowBuilderLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    constructor(
        flow: DataFlow,
        block: Function3<Any?, Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.flow = flow
        this.block = block
    }

    /**
     * The receiver handed to create: a FlowCollector3 for kind 0, a FlowHolder otherwise.
     */
    @JvmField var input: Any? = null
    @JvmField val block: Function3<Any?, Any?, Any?, Any?>
    @JvmField val flow: DataFlow
    @JvmField val kind: Int
    @JvmField var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val kind = this.kind
        val block = this.block
        val flow = this.flow
        // Only kind 0 is kept as is; every other kind is rebuilt as kind 1.
        when (kind) {
            0 -> {
                val lambda = FlowBuilderLambda(flow, block, completion as Continuation<Any?>, 0)
                lambda.input = value
                return lambda
            }

            else -> {
                val lambda = FlowBuilderLambda(flow, block, completion as Continuation<Any?>, 1)
                lambda.input = value
                return lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                // invoke builds a fresh instance per call, so label and input are never shared
                // between runs.
                return (create(p1 as FlowCollector3, p2 as Continuation<*>) as FlowBuilderLambda)
                    .invokeSuspend(Result.success(Unit))
            }

            else -> {
                return (create(p1 as FlowHolder, p2 as Continuation<*>) as FlowBuilderLambda)
                    .invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val c = this.input as FlowCollector3
                        val uq = ValueRef(0)
                        // The shared slot starts as ImageSource.empty before the collector sees
                        // any item.
                        uq.value = ImageSource.empty
                        val bm = FilterCollector(uq, block, c, 0)
                        // The label is set before collect so a suspended collection resumes in
                        // branch 1.
                        label = 1
                        if (flow.collect(bm, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    // The resumed result is only checked for failure; the collected value is not
                    // used.
                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val c = this.input as FlowHolder
                        val xl1 = FlowCollector2(1, c)
                        val zc1 = SuspendTask2(block, xl1, null, 11)
                        label = 1
                        // As in kind 0, a suspended collection resumes in branch 1 and then
                        // returns Unit.
                        if (AppContext.collectFlow(flow, zc1, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
