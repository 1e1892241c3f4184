/*
 * Margin-aware layout parameters that add nothing to ViewGroup.MarginLayoutParams; each
 * constructor forwards to the matching superclass one: width and height, XML attributes, or copied
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CarouselLayoutParams extends ViewGroup.MarginLayoutParams {
    public CarouselLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public CarouselLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CarouselLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
