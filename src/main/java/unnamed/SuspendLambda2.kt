/*
 * Runs one of three small suspending bodies chosen by kind, as a coroutine state machine whose
 * label is 0 before its first run and 1 once it has started. The b entry point builds a fresh
 * instance for each call and starts it at once with Unit, so the instance receiving the call acts
 * only as a factory. Kind 0 passes the captured x30 to x30.c, kind 1 invokes the captured mr1
 * block, and any other kind uses the hj0 given as the first argument.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendLambda2 : c83, es0 {
    @JvmField
    var label: Int = 0
    @JvmField
    val kind: Int
    @JvmField
    var captured: Any? = null

    constructor(captured: Any?, completion: t00?, kind: Int) : super(3, completion) {
        this.kind = kind
        this.captured = captured
    }

    constructor(arity: Int, completion: t00?) : super(arity, completion) {
        kind = 2
    }

    /**
     * Kinds 0 and 1 ignore first and second; any other kind ignores second and builds its instance
     * with arity 3, which gives it kind 2.
     */
    override fun b(
        first: Any?,
        second: Any?,
        completion: Any?,
    ): Any? {
        return when (kind) {
            0 -> SuspendLambda2(captured as x30, completion as t00, 0).invokeSuspend(Unit)
            1 -> SuspendLambda2(captured as mr1, completion as t00, 1).invokeSuspend(Unit)
            else -> {
                val lambda = SuspendLambda2(3, completion as t00)
                lambda.captured = first as hj0
                lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        when (kind) {
            0 -> {
                // A label other than 0 or 1 means the body was resumed before it was invoked; the
                // message goes to f.s and null is returned.
                if (label != 0) {
                    if (label == 1) {
                        hj1.d0(result)
                    } else {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    hj1.d0(result)
                    val source = captured as x30
                    label = 1
                    if (x30.c(source, this) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }

            1 -> {
                if (label != 0) {
                    if (label == 1) {
                        hj1.d0(result)
                    } else {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    hj1.d0(result)
                    // Runs the block only while the coroutine is still active
                    if (jz0.H(context)) {
                        val block = captured as mr1
                        label = 1
                        if (block.invoke(this) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                }
                return outcome
            }

            else -> {
                if (label != 0) {
                    if (label == 1) {
                        hj1.d0(result)
                        return result
                    }
                    f.s("call to 'resume' before 'invoke' with coroutine")
                } else {
                    hj1.d0(result)
                    val scope = captured as hj0
                    label = 1
                    // Proceeds only while scope.b reads false; once it is set, the closed-scope
                    // message is passed to f.s and null is returned.
                    if (!scope.b.get()) {
                        return xj.a(scope.a, CoroutineAction(scope, null, 5), this)
                    }
                    f.s("This scope has already been closed.")
                }
                return null
            }
        }
    }
}
