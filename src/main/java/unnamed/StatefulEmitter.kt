/*
 * Forwards each value to a downstream collector after a transformation chosen once by kind. Every
 * branch casts the value to the type it expects, so a mismatched value throws ClassCastException.
 * Some branches filter and emit nothing, while others rewrap paging data or unwrap stored state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StatefulEmitter(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Rebuilds PagingData around the accumulated downstream flow, taking the UI and
                // hint receivers from the parent.
                val multicasted = value as MulticastedPagingData
                val parent = multicasted.parent
                downstream.emit(
                    PagingData(
                        CompletionFlow(
                            MappedFlow(
                                StartAction(multicasted, null, 5),
                                multicasted.accumulated.downstreamFlow
                            ),
                            SuspendStep(multicasted, null)
                        ),
                        parent.uiReceiver,
                        parent.hintReceiver,
                        CachedEventLambda(4, multicasted)
                    )
                )
            }
            1 -> {
                // Only the pair's second element is forwarded, and only when it is not null.
                val (_, fromUrl) = value as Pair<*, *>
                if (fromUrl != null) {
                    downstream.emit(fromUrl)
                }
            }
            2 -> {
                val ProtocolDetectionResult = value as DataStoreState
                when (ProtocolDetectionResult) {
                    is ReadFailure -> {
                        // A failed read ends collection by rethrowing its error.
                        throw ProtocolDetectionResult.error
                    }
                    is DataValue -> {
                        downstream.emit(ProtocolDetectionResult.value)
                    }
                    else -> {
                        // Any other state throws IllegalStateException.
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
            3 -> {
                // Emits null when the preferences hold no value for that key.
                downstream.emit((value as Preferences).get(PreferenceKeys.appVersionKey))
            }
            4 -> {
                // Only true passes; false is dropped.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }
            5 -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
            else -> {
                // Any kind not matched above lands here; it maps the page flow and replaces the
                // event lambda with NullEventLambda.INSTANCE.
                val state = value as PagingData
                downstream.emit(
                    PagingData(
                        MappedFlow(state.flow, PageMapLambda(2, 5, null), 3),
                        state.uiReceiver,
                        state.hintReceiver,
                        NullEventLambda.INSTANCE
                    )
                )
            }
        }
    }
}
