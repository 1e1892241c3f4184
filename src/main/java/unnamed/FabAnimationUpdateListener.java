/*
 * An animator update listener that restyles the host's FloatingActionButton on every frame from
 * the animated float. It computes alpha with u6.b, and X scale, Y scale and an image scale with
 * u6.a, all from the start and end values fixed at construction. The image scale is stored on the
 * host and also passed, with a shared Matrix, to host.a. That matrix is then set as the button's
 * image matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endAlpha;
    public final float endScaleX;
    public final float endScaleY;
    public final float endTranslation;
    public final tl0 host;
    /**
     * A single Matrix instance is used on every frame: it goes to host.a and is then applied to
     * the button.
     */
    public final Matrix matrix;
    public final float startAlpha;
    public final float startScaleX;
    public final float startTranslation;

    public FabAnimationUpdateListener(tl0 host, float startAlpha, float endAlpha, float startScaleX, float endScaleX, float endScaleY, float startTranslation, float endTranslation, Matrix matrix) {
        this.host = host;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.endScaleY = endScaleY;
        this.startTranslation = startTranslation;
        this.endTranslation = endTranslation;
        this.matrix = matrix;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, for example one made with ofFloat. Any other
        // value type fails this cast with a ClassCastException.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        tl0 impl = this.host;
        FloatingActionButton floatingActionButton = impl.s;
        // Alpha goes through u6.b with the extra bounds 0.0f and 0.2f, while the other properties
        // use u6.a with only start, end and the fraction.
        floatingActionButton.setAlpha(u6.b(this.startAlpha, this.endAlpha, 0.0f, 0.2f, value));
        floatingActionButton.setScaleX(u6.a(this.startScaleX, this.endScaleX, value));
        // Y scale is derived from endScaleY toward endScaleX using the same fraction.
        float scaleY = u6.a(this.endScaleY, this.endScaleX, value);
        floatingActionButton.setScaleY(scaleY);
        float imageScale = u6.a(this.startTranslation, this.endTranslation, value);
        // The current image scale is kept in host.p, so the host holds the latest value between
        // frames.
        impl.p = imageScale;
        float matrixScale = u6.a(this.startTranslation, this.endTranslation, value);
        Matrix matrix = this.matrix;
        // The same interpolated value is passed to host.a with the shared matrix before that
        // matrix is applied to the button's image.
        impl.a(matrixScale, matrix);
        floatingActionButton.setImageMatrix(matrix);
    }
}
