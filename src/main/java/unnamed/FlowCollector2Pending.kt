// FlowCollector2Pending: parts moved verbatim out of FlowCollector2 (left out of the build, listed in
// build/excluded.txt): the JobHandle constructor (kind 1, FlowBuilderLambda builds it), relay and
// trySend, and the emit cases of kinds 0 to 7. They are kotlinx.coroutines/paging flow internals and
// wait for classes not in the build: RelayItem/FlowRelay (0), JobHandle (1), CacheStore/TerminalState
// (2), ChannelCoroutineWrapper/Symbols (3), ValueHolder/AbortException (4), ScopedFlow (5),
// FlowValue/ChannelHolder/ClosedException (6) and Flow2 (7). Until then these kinds throw in
// FlowCollector2.emit. The constructor goes back after the primary constructor, relay and trySend
// before emit, and the cases in place of the throwing "in 0..7" branch.
package unnamed

class FlowCollector2Pending(val kind: Int, val delegate: Any) {
    constructor(job: JobHandle) : this(1, job)

    suspend fun relay(item: RelayItem) {
        val relay = delegate as FlowRelay
        // The shared flow receives the item before the channel does.
        relay.sharedFlow.emit(item)
        relay.channel.send(item)
    }

    suspend fun trySend(value: FlowValue) {
        try {
            (delegate as ChannelHolder).channel.send(value)
        } catch (e: ClosedException) {
            // 通道已关闭时忽略
        }
    }

    suspend fun emit(value: Any?) {
        when (kind) {
            0 -> relay(value as RelayItem)

            1 -> (delegate as JobHandle).send(value)

            2 -> {
                value as Unit
                val store = delegate as CacheStore
                // No refresh happens once the store has reached a TerminalState.
                if (store.state.current() !is TerminalState) {
                    store.refresh(true)
                }
            }

            3 -> (delegate as ChannelCoroutineWrapper).channel.send(value ?: Symbols.NULL)

            4 -> {
                (delegate as ValueHolder).value = value
                // The value is stored first, then AbortException stops the upstream after that
                // single value.
                throw AbortException(this)
            }

            5 -> {
                val scoped = delegate as ScopedFlow
                withContext(scoped.dispatcher) {
                    scoped.update(value)
                }
            }

            6 -> trySend(value as FlowValue)

            7 -> (delegate as Flow2).onUpdate(value as Unit)

        }
    }
}
