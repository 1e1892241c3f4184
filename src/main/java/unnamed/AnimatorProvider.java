/*
 * Contract for building the animators that play when a view enters or leaves a root view group.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public interface AnimatorProvider {
    Animator createAppearAnimator(ViewGroup rootView, View enteringView);

    Animator createDisappearAnimator(ViewGroup rootView, View exitingView);
}
