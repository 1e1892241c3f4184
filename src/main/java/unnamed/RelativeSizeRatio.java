/*
 * Material CornerSize that sizes a corner as a fixed fraction of the shorter side of the bounds,
 * with value equality on that fraction.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class RelativeSizeRatio implements CornerSize {
    public final float ratio;

    public RelativeSizeRatio(float f) {
        this.ratio = f;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // For example, bounds of 200 by 100 with ratio 0.5 give a corner size of 50.
        return Math.min(bounds.width(), bounds.height()) * this.ratio;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeSizeRatio)) {
            return false;
        }
        return this.ratio == ((RelativeSizeRatio) obj).ratio;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The percentage is truncated, not rounded. For example, 0.255 prints as 25%.
        sb.append((int) (this.ratio * 100.0f));
        sb.append('%');
        return sb.toString();
    }
}
