/*
 * Wraps an OverScroller that uses an ease-out-quint curve, for flings and fixed-distance scrolls.
 * As a Runnable, each run() advances the scroller and passes the current and final positions to
 * the native f1111f. The caller must keep invoking run while the scroll lasts, because run only
 * does work while the scroller is active.
 */
package com.zenrevo.mhview.widget

import android.view.View
import android.view.animation.Interpolator
import android.widget.OverScroller
import dalvik.annotation.optimization.FastNative

/**
 * 惯性滚动
 */
class MHViewFling(view: View) : Runnable {
    private val mInterpolator: Interpolator
    private val mOverScroller: OverScroller

    companion object {
        private fun easeOutQuint(t: Float): Float {
            // Ease-out quint: t=0 gives 0, t=0.5 gives 0.96875 and t=1 gives 1, so most of the
            // motion happens early.
            val tp = t - 1f
            return tp * tp * tp * tp * tp + 1
        }
    }

    init {
        mInterpolator = Interpolator { easeOutQuint(it) }
        mOverScroller = OverScroller(view.context, mInterpolator)
    }

    fun f0394f(velocityX: Int, velocityY: Int) {
        // The fling starts at the origin with no bounds, so currX and currY are offsets from where
        // it began.
        mOverScroller.fling(
            0, 0, velocityX, velocityY,
            Int.MIN_VALUE, Int.MAX_VALUE,
            Int.MIN_VALUE, Int.MAX_VALUE
        )
    }

    fun f0395f(startX:Int,startY:Int,dx:Int,dy:Int,duration:Int){
        mOverScroller.startScroll(startX, startY, dx, dy,duration)
    }

    fun f1334f(dx:Int,dy:Int,duration:Int){
        mOverScroller.startScroll(0, 0, dx,dy,duration)
    }

    fun f8338f(force: Boolean = false): Boolean {
        // Read before aborting, because abortAnimation marks the scroller finished; the result
        // tells whether a scroll was interrupted.
        val isRunning = !mOverScroller.isFinished
        mOverScroller.abortAnimation()
        return isRunning
    }

    override fun run() {
        // Returns false once the scroller has finished, so no further positions are reported.
        val isAnimationRunning = mOverScroller.computeScrollOffset()
        if (!isAnimationRunning) return
        f1111f(
            x = mOverScroller.currX,
            y = mOverScroller.currY,
            finalX = mOverScroller.finalX,
            finalY = mOverScroller.finalY,

            )
    }

    @FastNative
    private external fun f1111f(x: Int, y: Int, finalX: Int, finalY: Int)
}
