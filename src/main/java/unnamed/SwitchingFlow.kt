package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Flow whose way of collecting [source] is selected by [kind]
class SwitchingFlow(
    private val kind: Int,
    private val source: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each kind casts source to a different type, so a source that does not match its kind
        // throws ClassCastException during collection.
        when (kind) {
            0 -> (source as SwitchingFlow).collect(StatefulEmitter(collector, 0))
            1 -> (source as TransformedFlow).collect(StatefulEmitter(collector, 2))
            2 -> coroutineScope(ChannelCollectBlock(source as FlowChannelHolder, collector, null, 10))
            // Elements are emitted in order, nulls included; an empty array emits nothing.
            3 -> for (value in (source as Array<*>)) collector.emit(value)
            // Emits source exactly once, even when it is null.
            4 -> collector.emit(source)
            // Runs the block on a safe collector that is released afterwards
            5 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            else -> (source as WrappedFlow).collect(StatefulEmitter(collector, 6))
        }
    }
}
