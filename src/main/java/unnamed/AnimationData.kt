package unnamed

/**
 * One zoom animation of MHAnimation: the tap point, the scale type, the scale it starts from and
 * the one it goes to. scaleValue is the progress (0 to 1) set on every animator frame.
 */
class AnimationData(
    val clickX: Double,
    val clickY: Double,
    val scaleType: Int,
    val startScale: Float,
    val toScale: Float
) {
    var scaleValue: Float = 0f
}
