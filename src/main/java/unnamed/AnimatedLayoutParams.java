/*
 * Linear-layout parameters that also carry, for each child, a scroll effect, an interpolator and
 * an item index, while keeping all the ways the superclass can be built. Every constructor only
 * delegates, so the extra fields start as null or zero until a caller sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public AppBarLayout.ChildScrollEffect spec;
    public Interpolator interpolator;
    public int itemIndex;

    /**
     * Width and height are sizes in pixels or the platform's MATCH_PARENT and WRAP_CONTENT
     * constants.
     */
    public AnimatedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    /**
     * Reads the layout attributes from the inflated XML attribute set.
     */
    public AnimatedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimatedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public AnimatedLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
