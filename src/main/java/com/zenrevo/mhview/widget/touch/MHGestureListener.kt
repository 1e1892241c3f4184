/*
 * Passes Android GestureDetector callbacks to native handlers and adds a check on the window after
 * a double tap's second down. handleTouchEvent is the entry point. It first checks any event that
 * onDoubleTapEvent saved, then always feeds the event to the detector. If the next event comes
 * more than doubleTapTimeout ms later, or moves at least the touch slop away, cancelTouchSequence
 * ends the gesture and starts detection again. An ACTION_UP inside the window is reported to
 * native code and turned into a cancel.
 */
package com.zenrevo.mhview.widget.touch

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import dalvik.annotation.optimization.FastNative
import unnamed.DispatchFunction

class MHGestureListener(context: Context, val callback: DispatchFunction) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Copy of a double tap's ACTION_DOWN, taken in onDoubleTapEvent; reset and cancelTouchSequence
     * recycle it before clearing it.
     */
    internal var pendingEvent: MotionEvent? = null
    internal var useTapConfirm = true
    /**
     * True only while cancelTouchSequence replays a synthetic down, so onDown skips the native
     * call and keeps the old downTime.
     */
    internal var suppressed = false
    internal val tapTimeout = 400
    internal val doubleTapTimeout = 300
    /**
     * Compared with squared distances so no square root is needed; e.g. a slop of 8 gives 64, so a
     * move of 6 by 6 (72) already exceeds it.
     */
    internal val touchSlopSquare: Int
    /**
     * Wall-clock time of the last accepted onDown; both tap callbacks reject taps that end
     * tapTimeout ms or more after it.
     */
    internal var downTime = 0L

    init {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        touchSlopSquare = touchSlop * touchSlop
    }

    fun handleTouchEvent(detector: GestureDetector, event: MotionEvent) {
        pendingEvent?.also { pending ->
            if (event.eventTime - pending.eventTime > doubleTapTimeout) {
                cancelTouchSequence(this, detector, event)
            } else {
                // Coordinates are cut to Int before subtracting, so moves smaller than a pixel can
                // count as zero.
                val dx = pending.x.toInt() - event.x.toInt()
                val dy = pending.y.toInt() - event.y.toInt()
                if (dy * dy + dx * dx >= touchSlopSquare) {
                    cancelTouchSequence(this, detector, event)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    m3333g(event.x, event.y, true)
                    event.action = MotionEvent.ACTION_CANCEL
                }
            }
        }
        // Runs for every event, including one rewritten above or one arriving right after a
        // restart.
        detector.onTouchEvent(event)
    }

    fun reset() {
        pendingEvent?.recycle()
        pendingEvent = null
        m9598g()
    }

    /**
     * Only the down of the double tap is stored; its later move and up events just return true,
     * and handleTouchEvent deals with them.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            callback.invoke(false)
            pendingEvent = MotionEvent.obtain(e)
        }
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        // During a replayed down, the native call is skipped and downTime is left unchanged.
        if (suppressed) return false
        downTime = System.currentTimeMillis()
        return m8493g(e.x, e.y)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
        m1538g(velocityX, velocityY)

    override fun onLongPress(e: MotionEvent) {
        m2433g(e, e.x, e.y)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
        m3538g(distanceX, distanceY)

    /**
     * The elapsed time is measured from the down, not from the confirmation; e.g. a down at 0 ms
     * confirmed at 350 ms passes the 400 ms limit, but one confirmed at 450 ms does not.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return if (useTapConfirm && System.currentTimeMillis() - downTime < tapTimeout) {
            m2333g(e.x, e.y)
        } else false
    }

    /**
     * Immediate tap path; useTapConfirm lets only one of the two tap callbacks reach m2333g.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return if (!useTapConfirm && System.currentTimeMillis() - downTime < tapTimeout) {
            m2333g(e.x, e.y)
        } else false
    }

    @FastNative
    private external fun m8493g(x: Float, y: Float): Boolean

    @FastNative
    private external fun m1538g(velocityX: Float, velocityY: Float): Boolean

    @FastNative
    private external fun m9598g()

    @FastNative
    private external fun m3538g(distanceX: Float, distanceY: Float): Boolean

    @FastNative
    private external fun m2333g(x: Float, y: Float): Boolean

    @FastNative
    private external fun m3333g(x: Float, y: Float, singleTap: Boolean): Boolean

    @FastNative
    private external fun m2433g(event: MotionEvent, x: Float, y: Float)

    companion object {
        // Cancels the running gesture and restarts detection from the given event.
        @JvmStatic
        fun cancelTouchSequence(
            listener: MHGestureListener,
            detector: GestureDetector,
            event: MotionEvent
        ) {
            // Works on a copy so the caller's event keeps its action; the copy is dispatched first
            // as a cancel and then as a down at the same point.
            val cloned = MotionEvent.obtain(event)
            cloned.action = MotionEvent.ACTION_CANCEL
            detector.onTouchEvent(cloned)
            listener.pendingEvent?.recycle()
            listener.pendingEvent = null
            // Set only around the replayed down, so onDown ignores it.
            listener.suppressed = true
            cloned.action = MotionEvent.ACTION_DOWN
            detector.onTouchEvent(cloned)
            cloned.recycle()
            listener.suppressed = false
        }
    }
}
