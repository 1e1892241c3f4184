/*
 * Lottie listener that, once a composition loads, wraps it in a LottieDrawable set to loop without
 * end and hands it to its target. kind chooses the target: 0 means a DetailFragment, and any other
 * value means an MHView. Each drawable gets an UpdateListener tied to its target.
 */
package unnamed;

import android.view.View;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mhview.MHView;

public final class ResultHandler implements com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {
    public final int kind;
    public final Object target;

    /**
     * target must match kind, or the cast in onResult throws ClassCastException.
     */
    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition result) {
        switch (this.kind) {
            case 0:
                DetailFragment detailFragment = (DetailFragment) this.target;
                com.airbnb.lottie.LottieDrawable drawable = new com.airbnb.lottie.LottieDrawable();
                drawable.setComposition((com.airbnb.lottie.LottieComposition) result);
                // A repeat count of -1 is Lottie's infinite repeat, so the animation loops until
                // it is stopped.
                drawable.setRepeatCount(-1);
                drawable.addAnimatorUpdateListener(new UpdateListener(detailFragment, drawable, 1));
                // The drawable is stored on the fragment before the load image is redrawn, so the
                // redraw can use it.
                detailFragment.loadingAnimator = drawable;
                View visibleLoadImage = detailFragment.getVisibleLoadImage();
                if (visibleLoadImage != null) {
                    visibleLoadImage.invalidate();
                }
                // The loading indicator is shown only when a visible load image exists. Otherwise
                // it is hidden.
                detailFragment.setLoadingVisible(visibleLoadImage != null);
                return;
            default:
                MHView mhView = (MHView) this.target;
                com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result;
                int i = MHView.DEFAULT_FLAG;
                com.airbnb.lottie.LottieDrawable viewDrawable = new com.airbnb.lottie.LottieDrawable();
                viewDrawable.setComposition(composition);
                viewDrawable.setRepeatCount(-1);
                viewDrawable.addAnimatorUpdateListener(new UpdateListener(7, mhView));
                // The view keeps the drawable and then redraws itself so that it draws the new
                // animation.
                mhView.autoPlayer = viewDrawable;
                mhView.invalidate();
                return;
        }
    }
}
