/*
 * Wraps an upstream flow and a suspend function and, when collected, combines them in one of four
 * ways chosen by mode. Mode 0 first gives the function a SafeCollector around the downstream
 * collector, so it can emit before any upstream value, then collects upstream straight into the
 * downstream collector. Modes 1 and above send upstream values through an Emitter built from the
 * function and the collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector

class FlowCombiner : Flow<Any?> {
    val mode: Int
    val upstream: Flow<Any?>
    val transform: suspend (Any?) -> Any?
    constructor(fn: suspend (Any?) -> Any?, flow: Flow<Any?>) {
        // The two-argument constructor always selects mode 0.
        this.mode = 0
        this.transform = fn
        this.upstream = flow
    }
    constructor(flow: Flow<Any?>, fn: suspend (Any?) -> Any?, mode: Int) : super() {
        this.mode = mode
        this.upstream = flow
        this.transform = fn
    }
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val f = transform
        val flow = upstream
        when (mode) {
            0 -> {
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                try {
                    f(safeCollector)
                } finally {
                    // Runs in finally so the wrapper is released even when the function throws; in
                    // that case upstream is never collected.
                    safeCollector.releaseIntercepted()
                }
                flow.collect(collector)
            }
            1 -> {
                val emitter = Emitter(f, collector)
                try {
                    flow.collect(emitter)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this emitter ends the collection quietly
                    if (e.owner !== emitter) throw e
                    // Even after a quiet abort, this still throws if the coroutine was cancelled
                    // meanwhile.
                    currentCoroutineContext().ensureActive()
                }
            }
            // Mode 2 and every other value differ only in the number passed to Emitter.
            2 -> flow.collect(Emitter(collector, f, 1))
            else -> flow.collect(Emitter(collector, f, 2))
        }
    }
}
