/*
 * Connects a GestureDetector, driven through MHGestureListener, and a ScaleDetector set up from
 * ViewConfiguration to native code. dispatchTouch holds the event in lastEvent only while the
 * native t1691g call runs, so t1644g and t9694g can see it only during that call.
 * setLongPressEnabled can also take the event as a parameter instead. t9694g runs scale detection
 * by hand on the ScaleDetector's fields: it resets on down, up or cancel, computes a focus point
 * and an average span, starts scaling once the span passes a threshold, and reports each move
 * through MHScaleGestureListener.
 */
package com.zenrevo.mhview.widget.touch

import android.content.Context
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import dalvik.annotation.optimization.FastNative
import kotlin.math.abs
import unnamed.DispatchFunction
import unnamed.DispatchGestureListener
import androidx.annotation.Keep
import unnamed.ScaleDetector

class MHTouchGesture(context: Context) {

    val gestureListener: MHGestureListener =
        MHGestureListener(context, DispatchFunction(27, this))

    val scaleGesture: ScaleDetector =
        ScaleDetector().apply {
            MHScaleGestureListener().let {
                listener = it
            }

            val configuration = ViewConfiguration.get(context)

            // Twice the touch slop; t9694g uses it as the span change needed to start scaling and
            // as the start threshold in anchored mode.
            spanSlop = configuration.scaledTouchSlop * 2
            // scaledMinimumScalingSpan exists only from API 29; below that, minSpan stays as
            // ScaleDetector sets it.
            if (Build.VERSION.SDK_INT >= 29) {
                minSpan = configuration.scaledMinimumScalingSpan
            }

            val applicationInfo = context.applicationInfo

            // Quick scale is enabled only for apps targeting above 18, and its inner detector is
            // created only once.
            if (applicationInfo.targetSdkVersion > 18) {
                quickScaleEnabled = true
                if (gestureDetector == null) {
                    gestureDetector = DispatchGestureListener(1, this).let {
                        GestureDetector(context, it, null)
                    }
                }
            }
            // Stylus-button scaling is enabled only for targets above 22.
            if (applicationInfo.targetSdkVersion > 22) {
                stylusScaleEnabled = true
            }
        }

    internal val detector: GestureDetector =
        GestureDetector(context, gestureListener)

    // 手势开关
    var gestureEnabled: Boolean = false

    /**
     * Non-null only inside dispatchTouch's native call.
     */
    private var lastEvent: MotionEvent? = null

    fun dispatchTouch(isCancel: Boolean, event: MotionEvent?) {
        event?.apply {
            // Set before the native call and cleared after it; a null event skips the call
            // entirely.
            lastEvent = event
            t1691g(
                pointerCount,
                actionMasked,
                isCancel
            )
            lastEvent = null
        }
    }

    /**
     * Routes the current event through MHGestureListener's double-tap checks into detector; does
     * nothing outside dispatchTouch.
     */
    @Keep
    fun t1644g() {
        lastEvent?.apply {
            gestureListener.handleTouchEvent(detector, this)
        }

    }

    @Keep
    fun t7640g() {
        gestureListener.reset()
    }

    fun setLongPressEnabled(
        enabled: Boolean,
        event: MotionEvent?
    ) {
        // Acts only when gestures are enabled and the setting actually changes; disabling also
        // cancels and restarts the current gesture, so a long press already being timed is
        // dropped.
        if (gestureEnabled && detector.isLongpressEnabled != enabled) {
            detector.setIsLongpressEnabled(enabled)

            if (!enabled) {
                // Falls back to the event of a dispatch in progress; with neither, nothing is
                // cancelled.
                val lastEvent = event ?: lastEvent

                lastEvent?.also { lastEvent ->
                    MHGestureListener.cancelTouchSequence(
                        gestureListener,
                        detector,
                        lastEvent
                    )
                }
            }
        }
    }

    @Keep
    fun t9694g() {
        lastEvent?.apply {
            scaleGesture.let {
                val touchSlop = it.spanSlop
                val scaleGestureListener = it.listener
                val currentTimeMillis = eventTime
                val actionMasked = actionMasked

                // The quick-scale detector sees every event before the span logic runs.
                if (it.quickScaleEnabled) {
                    if (it.gestureDetector != null) {
                        it.gestureDetector?.onTouchEvent(this)
                    }
                }

                val pointerCount = pointerCount
                // 32 is MotionEvent.BUTTON_STYLUS_PRIMARY
                val isMouse = (buttonState and 32) != 0
                // Mode 2 is the stylus-anchored mode; releasing the stylus button in it ends
                // scaling the same way an up does.
                val mouseTypeException = it.anchoredScaleMode == 2 && !isMouse
                // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down,
                // 6 pointer up.
                val isListenReset = actionMasked == 1 || actionMasked == 3 || mouseTypeException

                // Down, up and cancel end a running scale with onScaleEnd, and an anchored mode
                // that never started is cleared without notice; up and cancel return here, while
                // down goes on so a new gesture can begin.
                if (actionMasked == 0 || isListenReset) {
                    if (it.inProgress) {
                        scaleGestureListener.onScaleEnd(it)
                        it.inProgress = false
                        it.initialSpan = 0f
                        it.anchoredScaleMode = 0
                    } else if (it.inAnchoredScaleMode() && isListenReset) {
                        it.inProgress = false
                        it.initialSpan = 0f
                        it.anchoredScaleMode = 0
                    }
                    if (isListenReset) {
                        return
                    }
                }
                // A stylus button press while idle anchors scaling at the current point.
                if (!it.inProgress && it.stylusScaleEnabled && !it.inAnchoredScaleMode() && !isListenReset && isMouse) {
                    it.anchorX = x
                    it.anchorY = y
                    it.anchoredScaleMode = 2
                    it.initialSpan = 0f
                }

                // isWork marks a change in the set of pointers, after which the spans are rebased.
                val isWork = actionMasked == 0 || actionMasked == 6 || actionMasked == 5 || mouseTypeException
                val pointerUp = actionMasked == 6
                val pointerSkip = if (pointerUp) this.actionIndex else -1
                // A pointer that is lifting is left out of both focus and span; e.g. with three
                // pointers and one going up, the averages use two.
                val touchCount = if (pointerUp) pointerCount - 1 else pointerCount

                var focusX: Float
                var focusY: Float

                if (it.inAnchoredScaleMode()) {
                    focusX = it.anchorX
                    focusY = it.anchorY
                    // In anchored mode the focus stays fixed at the anchor, and aboveAnchor
                    // records which side of it the pointer is on.
                    it.aboveAnchor = y < focusY
                } else {
                    var focusSumX = 0f
                    var focusSumY = 0f
                    var index = 0

                    repeat(pointerCount) {
                        if (index != pointerSkip) {
                            focusSumX += getX(index)
                            focusSumY += getY(index)
                        }
                        index++
                    }

                    focusX = focusSumX / touchCount
                    focusY = focusSumY / touchCount
                }

                var index = 0

                var devSumX = 0f
                var devSumY = 0f

                repeat(pointerCount) {
                    if (index != pointerSkip) {
                        devSumX += abs(getX(index) - focusX)
                        devSumY += abs(getY(index) - focusY)
                    }
                    index++
                }

                // Average distance from the focus, doubled; e.g. two pointers at x=0 and x=100 at
                // the same y give focus 50, average 50 and span 100.
                val devAvgX = devSumX / touchCount * 2f
                val devAvgY = (devSumY / touchCount * 2f)

                // Anchored mode measures only vertical distance.
                val devTotal = if (it.inAnchoredScaleMode()) devAvgY else {
                    Math.hypot(devAvgX.toDouble(), devAvgY.toDouble()).toFloat()
                }
                // Records whether scaling was running before this event, so it can resume after a
                // rebase without passing the slop again.
                val shouldDrag = it.inProgress
                it.focusX = focusX
                it.focusY = focusY

                // A normal-mode scale ends when the span falls below minSpan or the pointers
                // change, and initialSpan becomes the current span.
                if (!it.inAnchoredScaleMode() && it.inProgress && (devTotal < it.minSpan || isWork)) {
                    scaleGestureListener.onScaleEnd(it)
                    it.inProgress = false
                    it.initialSpan = devTotal
                }
                // Setting all three spans to the same value keeps the next ratio at 1.
                if (isWork) {
                    it.currentSpan = devTotal
                    it.previousSpan = devTotal
                    it.initialSpan = devTotal
                }

                val compareValue = when (it.inAnchoredScaleMode()) {
                    true -> touchSlop
                    false -> it.minSpan
                }

                // Scaling starts once the span reaches the threshold and either was running before
                // or has moved more than spanSlop from initialSpan; e.g. spanSlop 16 and
                // initialSpan 100: 120 starts it, 110 does not.
                if (!it.inProgress && devTotal >= compareValue
                    && (shouldDrag || abs(devTotal - it.initialSpan) > touchSlop)
                ) {
                    it.currentSpan = devTotal
                    it.previousSpan = devTotal

                    it.inProgress = true
                }

                // On a move the span is updated and, while scaling, reported; previousSpan
                // advances only if the listener returns true, so a false return lets the change
                // build up into the next ratio.
                if (actionMasked == 2) {
                    it.currentSpan = devTotal

                    val constraint = if (it.inProgress) {
                        scaleGestureListener.onScaleEvent(it)
                    } else true

                    if (constraint) {
                        it.previousSpan = it.currentSpan
                    }
                }

            }
        }
    }

    @FastNative
    private external fun t1691g(
        pointerCount: Int,
        actionMasked: Int,
        isCancel: Boolean
    )
}
