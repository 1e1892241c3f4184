package unnamed

internal class DistinctFlowCollector : FlowCollector3<Any?> {
    // 0: drops values equal to the last emitted one; 1: stores a downstream failure in state before rethrowing
    private val mode: Int
    private val state: Ref<Any?>
    private val downstream: FlowCollector3<Any?>

    /**
     * State starts as ListUtils.NULL_VALUE, which tells the emit step that nothing has been
     * forwarded yet.
     */
    constructor(flow: DistinctFlow, state: Ref<Any?>, downstream: FlowCollector3<Any?>) {
        mode = 0
        this.state = state
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector3<Any?>, state: Ref<Any?>) {
        mode = 1
        this.downstream = downstream
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val last = state.element
                // The sentinel lets the first value through. For example, 1, 1, 2 forwards 1 and
                // 2.
                if (last === ListUtils.NULL_VALUE || !ChannelFactory.areEqual(last, value)) {
                    state.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (t: Throwable) {
                    // The failure is stored before it is rethrown, so the owner of state can
                    // inspect it.
                    state.element = t
                    throw t
                }
            }
        }
    }
}
