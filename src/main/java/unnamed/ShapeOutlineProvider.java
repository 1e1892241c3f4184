/*
 * Supplies the outline of the ShapeableImageView given at construction through a
 * WindowInsetsHelper that is made on first use and then reused.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        final var v = this.view;

        if (v.l == null) // no shape set
            return;
        if (v.k == null)
            v.k = new WindowInsetsHelper(v.l);
        RectF e = v.e;
        // The float rectangle is rounded into the reused bounds Rect before the helper is sized
        // and asked for the outline.
        e.round(bounds);
        v.k.setBounds(bounds);
        v.k.getOutline(outline);
    }
}
