package unnamed

/** Data of a slider row: the value and the slider's range and step. */
class RangeItemData(
    var value: Float,
    val valueFrom: Float,
    val valueTo: Float,
    val stepSize: Float,
) {
    /** An integer range row (from [start] to [end]) keeps both ends as the range. */
    constructor(start: Int?, end: Int?) : this((start ?: 0).toFloat(), (start ?: 0).toFloat(), (end ?: start ?: 0).toFloat(), 1f)

    override fun toString(): String = "RangeItemData(value=$value, valueFrom=$valueFrom, valueTo=$valueTo, stepSize=$stepSize)"
}
