package unnamed

import android.view.GestureDetector
import com.zenrevo.mhview.widget.touch.MHScaleGestureListener

/**
 * The state of a scale gesture, as android.view.ScaleGestureDetector keeps it, for
 * MHTouchGesture.t9694g to update and MHScaleGestureListener to read. anchoredScaleMode is 0 when
 * no anchored scale runs, 1 for a quick scale (double tap and drag), 2 for a stylus scale.
 */
class ScaleDetector {
    lateinit var listener: MHScaleGestureListener
    var focusX = 0f
    var focusY = 0f
    var currentSpan = 0f
    var previousSpan = 0f
    var initialSpan = 0f
    var spanSlop = 0
    var minSpan = 0
    var inProgress = false
    var quickScaleEnabled = false
    var stylusScaleEnabled = false
    var gestureDetector: GestureDetector? = null
    var anchoredScaleMode = 0
    var anchorX = 0f
    var anchorY = 0f
    var aboveAnchor = false

    fun inAnchoredScaleMode(): Boolean = anchoredScaleMode != 0
}
