package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CountingCollector(
    private val counter: Ref.IntRef,
    private val limit: Int,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val index = counter.element
        // values pass through only after `limit` of them have been skipped
        if (index >= limit) {
            downstream.emit(value)
            return
        }
        // Skipped values only advance the shared counter; a limit of 0 or less passes everything.
        counter.element = counter.element + 1
    }
}
