/*
 * Draws one line per keyline entry over a RecyclerView whose layout manager must be a
 * CarouselLayoutManager, with a stroke width read from a dimension resource on every draw. For
 * each entry the manager's boolean I0 result picks the axis, and the kind of its OrientationSpec
 * picks where the line starts and ends, either from the padding or from the full size. Vertical
 * lines run along x = 0 and horizontal lines along y = 0. The paint is shared across entries and
 * reset on each pass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.zenrevo.mh_ark.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Decoration for visually inspecting Carousel's keylines; only used for debugging.
public final class DebugKeylineDecoration extends CanvasDecoration {
    public final Paint keylinePaint;
    public final List keylines;

    public DebugKeylineDecoration() {
        Paint paint = new Paint();
        keylinePaint = paint;
        keylines = Collections.unmodifiableList(new ArrayList());
        // The stroke width set here is replaced at the start of every draw by the resource
        // dimension.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281); // magenta
    }

    @Override
    public final void drawKeylines(Canvas canvas, RecyclerView recyclerView) {
        // getDimension returns the value converted to pixels for the view's current resources.
        float width = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint = keylinePaint;
        paint.setStrokeWidth(width);

        for (KeylineEntry keyline : (List<KeylineEntry>) keylines) {
            keyline.getClass();
            paint.setColor(ColorMath.lerpColor(0.0f, -65281, -16776961));
            // The cast fails with ClassCastException if the RecyclerView uses any other layout
            // manager.
            boolean drawVertical = ((CarouselLayoutManager) recyclerView.getLayoutManager()).I0();
            int start = 0;
            if (drawVertical) {
                OrientationSpec startSpec = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Kind 0 keeps the start at 0; any other kind starts below the top padding.
                switch (startSpec.kind) {
                    case 0:
                        break;
                    default:
                        start = startSpec.layoutManager.getPaddingTop();
                        break;
                }
                OrientationSpec endSpec = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int end;
                // Kind 0 runs to the full height; other kinds stop above the bottom padding, e.g.
                // height 800 and paddingBottom 40 give an end of 760.
                switch (endSpec.kind) {
                    case 0:
                        end = endSpec.layoutManager.height;
                        break;
                    default:
                        BitmapIoUtils5 bitmapIoUtils5 = endSpec.layoutManager;
                        end = bitmapIoUtils5.height - bitmapIoUtils5.getPaddingBottom();
                        break;
                }
                // Vertical line along x = 0 from start to end.
                canvas.drawLine(0.0f, start, 0.0f, end, paint);
            } else {
                OrientationSpec startSpec = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Here kind 0 starts after the left padding and other kinds start at 0, the
                // reverse of the vertical case.
                switch (startSpec.kind) {
                    case 0:
                        start = startSpec.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                OrientationSpec endSpec = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int end;
                // Kind 0 ends before the right padding, e.g. width 1080 and paddingRight 24 give
                // 1056; other kinds use the full width.
                switch (endSpec.kind) {
                    case 0:
                        BitmapIoUtils5 bitmapIoUtils52 = endSpec.layoutManager;
                        end = bitmapIoUtils52.width - bitmapIoUtils52.getPaddingRight();
                        break;
                    default:
                        end = endSpec.layoutManager.width;
                        break;
                }
                canvas.drawLine(start, 0.0f, end, 0.0f, paint);
            }
        }
    }
}
