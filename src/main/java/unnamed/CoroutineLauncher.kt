package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * kotlinx's `launch` in the form the compiled callers name it: scope, context, start, the block
 * (a compiled suspend lambda such as SuspendLambdaTask, or a suspend function object), and the
 * default-argument mask.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        lifecycleScope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Any,
        mask: Int = 0,
    ): Job = lifecycleScope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
        @Suppress("UNCHECKED_CAST")
        suspendCoroutineUninterceptedOrReturn<Any?> {
            // SuspendLambdaTask is called through its own invoke (at run time it is not seen as a Function2).
            if (block is SuspendLambdaTask) block.invoke(this, it) else (block as Function2<Any?, Any?, Any?>).invoke(this, it)
        }
    }

    fun launch(lifecycleScope: CoroutineScope, block: suspend (CoroutineScope) -> Any?): Job =
        lifecycleScope.launch { block(this) }
}
