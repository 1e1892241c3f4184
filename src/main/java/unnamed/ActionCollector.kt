package unnamed

import kotlin.coroutines.coroutineContext

class ActionCollector(
    val upstream: FlowCollector3,
    val block: SuspendTask2
) : FlowCollector3 {
    suspend fun collectUpstream() {
        val scoped = ScopedCollector(upstream, coroutineContext)
        try {
            block(scoped)
        } finally {
            // Runs even if block throws, and before any wrapped collector's action starts.
            scoped.releaseIntercepted()
        }
        // a wrapped collector of the same kind runs its own action next
        (upstream as? ActionCollector)?.collectUpstream()
    }

    override suspend fun emit(value: Any?) = upstream.emit(value)
}
