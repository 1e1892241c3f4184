package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener whose behavior depends on kind; target is cast per kind.
 * Kind 1 (target ScaleDetector): the quick-scale detector. A double tap anchors a scale at the tap
 * point, as ScaleGestureDetector does.
 */
class DispatchGestureListener(@JvmField val kind: Int, @JvmField val target: Any) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                val detector = target as ScaleDetector
                detector.anchorX = e.x
                detector.anchorY = e.y
                detector.anchoredScaleMode = 1
                return true
            }
        }
        return false
    }
}
