/*
 * Runs a 150 ms animation from 0 to 100. Each frame sends the progress, as a fraction from 0 to 1,
 * to the native f1214f together with the click point, scale type and scales stored by run. The
 * animator is created once and reused. isRun stops a second run from starting unless isReset
 * cancels the current one first. animationEnd clears the state on both end and cancel, but calls
 * f1215f only when the animation finished normally.
 */
package com.zenrevo.mhview.widget

import android.animation.Animator
import android.animation.ValueAnimator
import dalvik.annotation.optimization.FastNative
import unnamed.AnimationData

class MHAnimation {
    /**
     * Set by run and cleared by animationEnd; while it is true, run without isReset returns false.
     */
    private var isRun = false
    private var animationData: AnimationData? = null
    /**
     * Lazy, so the listeners are attached once and the same animator is reused for every run.
     */
    private val valueAnimation by lazy {
        createValueAnimator()
    }

    private fun createValueAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat().apply {
            addUpdateListener(::onAnimationUpdate)
            addListener(object : Animator.AnimatorListener {
                // Android also calls onAnimationEnd after onAnimationCancel, so this flag tells
                // the end callback that the run was cancelled. It is reset at start so each new
                // run begins uncancelled.
                private var cancelled = false

                override fun onAnimationStart(p0: Animator) {
                    cancelled = false
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Passes whether this run was cancelled, so f1215f runs only when the
                    // animation completed normally.
                    animationEnd(cancelled)
                }

                override fun onAnimationCancel(p0: Animator) {
                    cancelled = true
                    // onAnimationEnd follows with cancelled true, so f1215f stays uncalled and the
                    // second call only clears already cleared state.
                    animationEnd(true)
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
    }

    fun animationEnd(isCancel: Boolean) {
        animationData = null
        isRun = false
        if (!isCancel) f1215f()
    }

    private fun onAnimationUpdate(transition: ValueAnimator) {
        // After animationEnd the data is null and any late frame is skipped.
        animationData?.let { data ->
            val value = transition.animatedValue as Float
            // animatedValue 0..100 becomes 0..1, e.g. 50f gives 0.5f.
            data.scaleValue = value / 100f
            f1214f(
                data.clickX,
                data.clickY,
                data.scaleType,
                data.startScale,
                data.toScale,
                data.scaleValue
            )
        }
    }

    fun cancel() {
        // When nothing is running, this returns before touching the lazy animator.
        if (!isRun) return
        valueAnimation.cancel()
    }

    fun run(
        clickX: Double,
        clickY: Double,
        scaleType: Int,
        currentScale: Float,
        toScale: Float,
        isReset: Boolean
    ): Boolean {
        // Cancelling runs animationEnd synchronously, which clears isRun, so the new run can start
        // at once.
        if (isReset) cancel()
        else if (isRun) return false
        isRun = true
        animationData = AnimationData(clickX, clickY, scaleType, currentScale, toScale)
        valueAnimation.run {
            duration = 150L
            // Values are set on every run, so the reused animator always goes from 0 to 100.
            setFloatValues(0f, 100f)
            start()
        }
        return true
    }

    @FastNative
    private external fun f1214f(
        clickX: Double,
        clickY: Double,
        scaleType: Int,
        startScale: Float,
        toScale: Float,
        scaleValue: Float
    )

    @FastNative
    private external fun f1215f()
}
