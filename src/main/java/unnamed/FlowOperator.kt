/*
 * Wraps a source flow and, when collected, picks a behaviour by [operator], casting [source] and
 * [predicate] to the types that branch needs.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OperatorFlow<T>(
    val source: Flow<T>,
    val predicate: Any?,
    val operator: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Casts happen at collect time, so a source or predicate of the wrong type for the
        // operator throws ClassCastException then, not at construction.
        when (operator) {
            0 -> {
                // 上游异常时交给处理器
                val exception = collectCatching(source as UpstreamFlow, collector)
                if (exception != null) {
                    (predicate as ErrorHandler).handle(collector, exception)
                }
            }

            1 -> {
                (source as SourceFlow).collect(FilterCollectorImpl(BooleanBox(), collector, predicate as SuspendAction))
            }

            else -> {
                (source as BaseFlow).collect(ForwardingCollector(collector, 1, predicate as FlowOperation))
            }
        }
    }
}
