/*
 * Acts as a flow collector in one of two modes, fixed by which constructor is called. Every `emit`
 * reads and writes the shared ProgressCounter.
 */
package unnamed

// mode 0 forwards only values whose index is above the last one seen,
// mode 1 pairs every value with a running index
class MonotonicFilterCollector : CoroutineScope2 {

    private val downstream: CoroutineScope2
    private val counter: ProgressCounter

    private val mode: Int

    /**
     * The argument order alone picks the mode: (downstream, counter) gives mode 1, and (counter,
     * downstream) gives mode 0.
     */
    constructor(downstream: CoroutineScope2, counter: ProgressCounter) {
        mode = 1
        this.downstream = downstream
        this.counter = counter
    }

    constructor(counter: ProgressCounter, downstream: CoroutineScope2) {
        mode = 0
        this.counter = counter
        this.downstream = downstream
    }

    override suspend fun emit(value: Any) {

        when (mode) {
            0 -> {
                value as FlowValue
                val idx = value.index
                when {
                    // With the counter at 3, index 5 is forwarded and the counter becomes 5. A
                    // later index 4 or 5 is then dropped.
                    idx > counter.value -> {
                        downstream.emit(value.value)
                        counter.value = idx
                    }
                }
            }
            else -> {
                val idx = counter.value
                counter.value = idx + 1
                // The counter is bumped before this check. If it has wrapped past Int.MAX_VALUE
                // into negative numbers, the value is not sent downstream.
                if (idx < 0) throw ArithmeticException("Index overflow has happened")
                val indexBean = FlowValue(idx, value)
                downstream.emit(indexBean)
            }
        }


    }
}
