package unnamed

/**
 * Mode selects the behaviour: 0 forwards values while the predicate is true, 1 runs it as a side
 * action, any other value maps each FlowError through select.
 */
public class Emitter(
    @JvmField val downstream: FlowCollector3,
    @JvmField val predicate: suspend (Any?) -> Any?,
    @JvmField val mode: Int,
) : FlowCollector3 {
    /**
     * Mode defaults to 0, the predicate-gated pass-through.
     */
    constructor(
        predicate: suspend (Any?) -> Any?,
        downstream: FlowCollector3,
    ) : this(downstream, predicate, 0)

    override suspend fun emit(e: Any?) {
        val predicate = predicate
        val downstream = downstream
        when (mode) {
            0 -> {
                // Pass values on while the predicate holds, then abort the collection
                if (predicate(e) as Boolean) {
                    downstream.emit(e)
                } else {
                    throw AbortCollectionException(this)
                }
            }
            1 -> {
                // Run the action first, then pass the value on unchanged
                predicate(e)
                downstream.emit(e)
            }
            else -> {
                (e as FlowError).select(predicate).also {
                    downstream.emit(it)
                }
            }
        }
    }
}
