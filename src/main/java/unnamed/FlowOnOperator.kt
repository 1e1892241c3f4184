/*
 * Forwards upstream values to the collector, then runs the context callback once. On failure it
 * passes the error and then rethrows it. On success it passes null through a CheckedFlowCollector,
 * which is released even if the callback throws.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class FlowOnOperator<T>(
    val upstream: Flow<T>,
    val context: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            // 出错时以异常为参数执行回调，然后重新抛出
            RethrowCollector(e).invokeCompletion(context, e)
            throw e
        }
        val checkedCollector = CheckedFlowCollector(collector, coroutineContext)
        try {
            checkedCollector.context(null)
        } finally {
            checkedCollector.releaseIntercepted()
        }
    }

}
