/*
 * Applies drawable-related updates to a view whose expected class depends on the type code. For
 * applyState, type 0 takes a ProgressIndicatorView out of indeterminate mode and reapplies its
 * stored progress. Type 1 restores its post-hide visibility unless a mode change was requested.
 * Any other type tints the given drawable with the MaterialCheckBox's tint list. applyTint acts
 * only for type 2, setting one color picked for the checkbox's current state, and releaseDrawable
 * does nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewDrawableUpdater {
    public AnimationCallbackBridge platformCallback;

    /**
     * Types 0 and 1 expect a ProgressIndicatorView target and other values expect a
     * MaterialCheckBox; a mismatch throws ClassCastException on the first call.
     */
    public final int type;

    public final View target;

    public ViewDrawableUpdater(View view, int i) {
        this.type = i;
        this.target = view;
    }

    public final void applyState(Drawable drawable) {
        int type = this.type;
        View target = this.target;
        switch (type) {
            case 0: {
                ProgressIndicatorView indicator = (ProgressIndicatorView) target;
                indicator.setIndeterminate(false);
                indicator.applyProgress(indicator.storedProgress);
                return;
            }
            case 1: {
                ProgressIndicatorView indicator = (ProgressIndicatorView) target;
                if (!indicator.modeChangeRequested) {
                    indicator.setVisibility(indicator.visibilityAfterHide);
                }
                return;
            }
            default: {
                ColorStateList tintList = ((MaterialCheckBox) target).o;
                if (tintList != null) {
                    // A null tint list leaves the drawable untouched.
                    drawable.setTintList(tintList);
                }
                return;
            }
        }
    }

    public void applyTint(Drawable drawable) {
        switch (this.type) {
            case 2: {
                MaterialCheckBox checkBox = (MaterialCheckBox) this.target;
                ColorStateList tintList = checkBox.o;
                if (tintList != null) {
                    // Uses the color for state s, falling back to the list's default color when s
                    // has no entry.
                    drawable.setTint(tintList.getColorForState(checkBox.s, tintList.getDefaultColor()));
                }
                return;
            }
            default:
                return;
        }
    }

    public final void releaseDrawable(Drawable drawable) {
    }
}
