package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the app's hand-written suspend lambdas (LastReadCoroutine, ChildInfoLoader): the part of the standard
 * library's SuspendLambda (internal to Kotlin, so it cannot be extended here) that they use. A
 * lambda of arity 1 is invoked with its completion: a fresh copy bound to it ([create]) runs from
 * its start ([invokeSuspend]). It reports its [arity] as compiled lambdas do (FunctionBase), so a cast to
 * the function type of that arity (kotlinx's launch, CoroutineLauncher) accepts it. When a call it made suspends, the call resumes it ([resumeWith]); a
 * failure is handed in as a [ResultFailure] (Checks.throwOnFailure throws it), and the outcome goes
 * on to the completion.
 */
abstract class SuspendLambda(
    override val arity: Int,
    private val completion: Continuation?,
) : Continuation, (Any?) -> Any?, kotlin.jvm.internal.FunctionBase<Any?> {

    /** Runs the body from the label it stopped at; returns its result or COROUTINE_SUSPENDED. */
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation): Continuation? =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation? =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** The value a resumed body was handed, after throwing the failure it may be. */
    protected fun Any?.getOrThrow(): Any? {
        Checks.throwOnFailure(this)
        return this
    }

    override fun invoke(completion: Any?): Any? =
        (create(completion as Continuation) as SuspendLambda).invokeSuspend(Unit)

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.fold({ it }, { ResultFailure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

/** A failure a [SuspendLambda] was resumed with. */
class ResultFailure(@JvmField val exception: Throwable)
