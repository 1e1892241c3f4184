package unnamed;

import android.view.View;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mhview.MHView;

public final class ResultHandler implements ResultListener {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        // Kind 0 expects a DetailFragment target, any other kind an MHView. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                DetailFragment detailFragment = (DetailFragment) this.target;
                CompositionDrawable drawable = new CompositionDrawable();
                drawable.setComposition((AnimationComposition) result);
                drawable.animator.setRepeatCount(-1);
                drawable.animator.addUpdateListener(new UpdateListener(detailFragment, drawable, 1));
                // The drawable is stored before the redraw, so the invalidated view picks it up.
                detailFragment.loadingAnimator = drawable;
                View visibleLoadImage = detailFragment.getVisibleLoadImage();
                if (visibleLoadImage != null) {
                    visibleLoadImage.invalidate();
                }
                // The loading indicator is shown only if there is a load image to draw on.
                detailFragment.setLoadingVisible(visibleLoadImage != null);
                return;
            default:
                MHView mhView = (MHView) this.target;
                AnimationComposition composition = (AnimationComposition) result;
                int i = MHView.DEFAULT_FLAG;
                CompositionDrawable viewDrawable = new CompositionDrawable();
                viewDrawable.setComposition(composition);
                viewDrawable.animator.setRepeatCount(-1);
                viewDrawable.animator.addUpdateListener(new UpdateListener(7, mhView));
                // Replaces any earlier drawable, then forces a redraw.
                mhView.autoPlayer = viewDrawable;
                mhView.invalidate();
                return;
        }
    }
}
