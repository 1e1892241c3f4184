/*
 * Turns the ScaleDetector's span changes into a scale factor for each event and passes it, with
 * the focus point, to native code; scale end is reported natively too. In normal mode the factor
 * is the ratio of the current span to the previous one. In anchored mode it is half the relative
 * span change, and its direction depends on whether the pointer is above the anchor.
 */
package com.zenrevo.mhview.widget.touch

import dalvik.annotation.optimization.FastNative
import kotlin.math.abs
import unnamed.ScaleDetector

class MHScaleGestureListener {

    fun onScaleEvent(detector: ScaleDetector): Boolean {
        val focusX: Float = detector.focusX
        val focusY: Float = detector.focusY
        val scale: Float
        if (detector.inAnchoredScaleMode()) {
            val reverse = detector.aboveAnchor && detector.currentSpan < detector.previousSpan ||
                !detector.aboveAnchor && detector.currentSpan > detector.previousSpan
            // e.g. spans 100 then 80 give an offset of 0.1; above the anchor this counts as
            // reverse, so the scale is 1.1, and below the anchor it is 0.9.
            val offset = abs(1.0f - detector.currentSpan / detector.previousSpan) * 0.5f
            // A previous span within the slop produces no scaling.
            if (detector.previousSpan <= detector.spanSlop) {
                scale = 1.0f
            } else {
                scale = if (reverse) 1.0f + offset else 1.0f - offset
            }
        } else {
            val previousSpan: Float = detector.previousSpan
            // A zero previous span gives a factor of 1 instead of dividing by zero.
            scale = if (previousSpan > 0.0f) detector.currentSpan / previousSpan else 1.0f
        }
        return g4361l(scale, focusX, focusY)
    }

    fun onScaleEnd(detector: ScaleDetector) {
        g1364l()
    }

    @FastNative
    private external fun g4361l(
        scale: Float,
        focusX: Float,
        focusY: Float
    ): Boolean

    @FastNative
    private external fun g1381l(): Boolean

    @FastNative
    private external fun g8384l(): Boolean

    @FastNative
    private external fun g1364l()
}
