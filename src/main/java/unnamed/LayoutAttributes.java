/*
 * Reads weight, mode, gravity and ratio from layout XML attributes, through the LAYOUT_ATTRIBUTES
 * styleable, into its public fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LayoutAttributes {
    public float weight;
    public int mode;
    public int gravity;
    public float ratio;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.LAYOUT_ATTRIBUTES);

        // Only attributes actually present are visited, and each read falls back to the field's
        // current value, so absent attributes keep earlier values.
        int count = typedArrayObtainStyledAttributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArrayObtainStyledAttributes.getIndex(i);
            if (attr == 1) {
                this.weight = typedArrayObtainStyledAttributes.getFloat(attr, this.weight);
            } else if (attr == 0) {
                // The raw enum value indexes MODE_FLAGS, so a value outside that array throws
                // ArrayIndexOutOfBoundsException.
                this.mode =LayoutConstants.MODE_FLAGS[typedArrayObtainStyledAttributes.getInt(attr, this.mode)];
            } else if (attr == 4) {
                this.gravity = typedArrayObtainStyledAttributes.getInt(attr, this.gravity);
            } else if (attr == 3) {
                this.ratio = typedArrayObtainStyledAttributes.getFloat(attr, this.ratio);
            }
        }
        // The TypedArray goes back to the system here and must not be read afterward.
        typedArrayObtainStyledAttributes.recycle();
    }
}
