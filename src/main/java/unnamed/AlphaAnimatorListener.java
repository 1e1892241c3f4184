/*
 * Sets a view's alpha on each animator frame from the animator's float value: values below
 * startFraction give startAlpha, values above endFraction give endAlpha, and values inside that
 * window give an AnimationMath.blend of the two alphas, driven by how far the value lies through
 * the window.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Linearly interpolate the alpha of the view.
 */
public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final float startFraction;
    public final float endFraction;
    public final float startAlpha;
    public final float endAlpha;

    public AlphaAnimatorListener(View view, float startAlpha, float endAlpha, float startFraction,
            float endFraction) {
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; the cast unboxes the Object and fails on any
        // other type.
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        int ignored = AnimationDefaults.value;
        float startFraction = this.startFraction;
        float alpha = this.startAlpha;
        if (!(animatedValue < startFraction)) {
            float endFraction = this.endFraction;
            float endAlpha = this.endAlpha;
            if (animatedValue > endFraction) {
                alpha = endAlpha;
            } else {
                // Progress argument: fractions 0.2 and 0.6 with an animated value of 0.4 give (0.4
                // - 0.2) / (0.6 - 0.2) = 0.5.
                alpha = AnimationMath.blend(
                        endAlpha, alpha,
                        (animatedValue - startFraction) / (endFraction - startFraction), alpha);
            }
        }
        this.view.setAlpha(alpha);
    }
}
