/*
 * LinearLayout layout parameters that also carry an optional icon drawable and text for a child
 * view. Every constructor forwards to the matching platform constructor, and icon and text start
 * out null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class IconTextLayoutParams extends LinearLayout.LayoutParams {
    public Drawable icon;
    public CharSequence text;

    public IconTextLayoutParams(int i) {
        // -2 is WRAP_CONTENT, so only the width is taken from the caller.
        super(i, -2);
        this.icon = null;
        this.text = null;
    }

    public IconTextLayoutParams(ViewGroup.LayoutParams rowGroup) {
        super(rowGroup);
        this.icon = null;
        this.text = null;
    }

    public IconTextLayoutParams(ViewGroup.MarginLayoutParams link) {
        super(link);
    }

    public IconTextLayoutParams(LinearLayout.LayoutParams linearLayout) {
        super(linearLayout);
    }

    public IconTextLayoutParams(Context context, AttributeSet colorAttrs) {
        super(context, colorAttrs);
    }
}
