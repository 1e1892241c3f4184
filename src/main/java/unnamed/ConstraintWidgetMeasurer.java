/*
 * Measures the View held by a yz widget and reports its size and baseline back through a gh
 * object. measureChild turns the two behaviour values in the gh into MeasureSpecs against the
 * stored parent specs and padding. It reuses the widget's last size when the layout's 256 flag is
 * set and the old specs still fit. Otherwise it measures the child, clamps to the widget's min and
 * max, applies ratio W, and measures again exactly when that changed the size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintWidgetMeasurer {
    public final ConstraintLayout layout;
    public final ConstraintLayout host;
    /**
     * These are the parent MeasureSpecs that getChildMeasureSpec resolves against; measureChild
     * reads them on every call, so they must be set before it runs.
     */
    public int parentWidthSpec;
    public int parentHeightSpec;
    public int horizontalPaddingEnd;
    public int verticalPaddingStart;
    public int horizontalPaddingStart;
    public int verticalPaddingEnd;

    public ConstraintWidgetMeasurer(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.layout = constraintLayout;
        this.host = constraintLayout2;
    }

    /**
     * True when the new spec equals the old one, or when the old one was AT_MOST or UNSPECIFIED
     * and the new one is EXACTLY the size already measured. Example: old AT_MOST 500, measured
     * 320, new EXACTLY 320 matches.
     */
    public static boolean isSpecMatching(final int oldSpec, final int newSpec, final int measuredSize) {
        return oldSpec == newSpec || ((View.MeasureSpec.getMode(oldSpec) == Integer.MIN_VALUE || View.MeasureSpec.getMode(oldSpec) == 0) && View.MeasureSpec.getMode(newSpec) == 1073741824 && measuredSize == View.MeasureSpec.getSize(newSpec));
    }

    public final void measureChild(final yz widget, final gh measure) {
        if (widget == null) {
            return;
        }
        final jz endAnchor = widget.K;
        final jz startAnchor = widget.I;
        // When g0 equals 8, the width, height and baseline are reported as 0 without measuring; h
        // and i keep whatever values they held.
        if (widget.g0 == 8) {
            measure.e = 0;
            measure.f = 0;
            measure.g = 0;
            return;
        }
        if (widget.T == null) {
            return;
        }
        final a13 metrics = ConstraintLayout.p;
        final int horizontalBehavior = measure.a;
        final int verticalBehavior = measure.b;
        final int horizontalDimension = measure.c;
        final int verticalDimension = measure.d;
        final int heightPadding = this.horizontalPaddingStart + this.horizontalPaddingEnd;
        final int widthPadding = this.verticalPaddingStart;
        final View child = widget.f0;
        int horizontalSpec;
        // Case 0 is EXACTLY at the given dimension, case 1 is WRAP_CONTENT within the parent spec,
        // and case 2 starts as WRAP_CONTENT and may become exact below. Case 3 is MATCH_PARENT
        // after subtracting the anchor margins, and any other value gives spec 0.
        switch (StringFormatter.ordinalIndex(horizontalBehavior)) {
            case 0: {
                horizontalSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, 1073741824);
                break;
            }
            case 1: {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
                break;
            }
            case 2: {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
                final boolean wrapMode = widget.r == 1;
                final int strategy = measure.j;
                // With strategy 1 or 2, the width is fixed exactly to widget.q(). The one
                // exception is strategy 1 with widget.r equal to 1, a child height different from
                // widget.k() and widget.A() false.
                if (strategy == 1 || strategy == 2) {
                    final boolean sameHeight = child.getMeasuredHeight() == widget.k();
                    if (measure.j == 2 || !wrapMode || wrapMode && sameHeight || widget.A()) {
                        horizontalSpec = View.MeasureSpec.makeMeasureSpec(widget.q(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                // Example: anchor margins of 16 and 8 add 24 to the padding, so the MATCH_PARENT
                // spec shrinks by 24 more.
                int horizontalMargin = startAnchor != null ? startAnchor.g : 0;
                if (endAnchor != null) {
                    horizontalMargin += endAnchor.g;
                }
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding + horizontalMargin, -1);
                break;
            }
            default: {
                horizontalSpec = 0;
                break;
            }
        }
        int verticalSpec;
        // The vertical spec follows the same four cases, using parentHeightSpec, widget.s,
        // widget.k() and widget.B().
        switch (StringFormatter.ordinalIndex(verticalBehavior)) {
            case 0: {
                verticalSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, 1073741824);
                break;
            }
            case 1: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
                break;
            }
            case 2: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
                final boolean verticalWrapMode = widget.s == 1;
                final int strategy = measure.j;
                if (strategy == 1 || strategy == 2) {
                    final boolean sameWidth = child.getMeasuredWidth() == widget.q();
                    if (measure.j == 2 || !verticalWrapMode || verticalWrapMode && sameWidth || widget.B()) {
                        verticalSpec = View.MeasureSpec.makeMeasureSpec(widget.k(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                int verticalMargin = startAnchor != null ? widget.J.g : 0;
                if (endAnchor != null) {
                    verticalMargin += widget.L.g;
                }
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding + verticalMargin, -1);
                break;
            }
            default: {
                verticalSpec = 0;
                break;
            }
        }
        final yz parent = (zz) widget.T;
        final ConstraintLayout layout = this.layout;
        // Reuse the previous measurement when the child's size and specs are unchanged
        if (parent != null && jz0.A(layout.i, 256) && child.getMeasuredWidth() == widget.q()
                && child.getMeasuredWidth() < parent.q() && child.getMeasuredHeight() == widget.k()
                && child.getMeasuredHeight() < parent.k() && child.getBaseline() == widget.a0 && !widget.z()
                && isSpecMatching(widget.G, horizontalSpec, widget.q()) && isSpecMatching(widget.H, verticalSpec, widget.k())) {
            // The child is not measured again; widget.G and widget.H keep the specs of the last
            // real measure, which later isSpecMatching calls compare against.
            measure.e = widget.q();
            measure.f = widget.k();
            measure.g = widget.a0;
            return;
        }
        final boolean horizontalMatch = horizontalBehavior == 3;
        final boolean verticalMatch = verticalBehavior == 3;
        final boolean verticalSized = verticalBehavior == 4 || verticalBehavior == 1;
        final boolean horizontalSized = horizontalBehavior == 4 || horizontalBehavior == 1;
        final boolean widthFromRatio = horizontalMatch && widget.W > 0.0f;
        final boolean heightFromRatio = verticalMatch && widget.W > 0.0f;
        if (child == null) {
            return;
        }
        final nz layoutParams = (nz) child.getLayoutParams();
        final int strategy = measure.j;
        int baseline;
        int height;
        int width;
        // Without strategy 1 or 2, when both behaviours equal 3 and widget.r and widget.s are 0,
        // the child is not measured. A zero size and baseline are reported, so i becomes true
        // whenever c or d is nonzero.
        if (strategy != 1 && strategy != 2 && horizontalMatch && widget.r == 0 && verticalMatch && widget.s == 0) {
            baseline = 0;
            height = 0;
            width = 0;
        }
        else {
            if (child instanceof ak3 && widget instanceof wl0) {
                ((ak3) child).l((wl0) widget, horizontalSpec, verticalSpec);
            }
            else {
                child.measure(horizontalSpec, verticalSpec);
            }
            widget.G = horizontalSpec;
            widget.H = verticalSpec;
            widget.g = false;
            final int measuredWidth = child.getMeasuredWidth();
            final int measuredHeight = child.getMeasuredHeight();
            baseline = child.getBaseline();
            // Min is applied before max, so max wins when they conflict: a measured 40 with min 60
            // and max 50 ends at 50. A bound of 0 or less is ignored.
            final int minWidth = widget.u;
            if (minWidth > 0) {
                width = Math.max(minWidth, measuredWidth);
            }
            else {
                width = measuredWidth;
            }
            final int maxWidth = widget.v;
            if (maxWidth > 0) {
                width = Math.min(maxWidth, width);
            }
            final int minHeight = widget.x;
            if (minHeight > 0) {
                height = Math.max(minHeight, measuredHeight);
            }
            else {
                height = measuredHeight;
            }
            final int maxHeight = widget.y;
            if (maxHeight > 0) {
                height = Math.min(maxHeight, height);
            }
            // Ratio W applies only while bit 1 of layout.i is clear. Height 200 with W 1.5 gives
            // 300.5, truncated to 300; width 300 gives 200.5, so 200. The added 0.5 rounds
            // positive results to the nearest pixel.
            if (!jz0.A(layout.i, 1)) {
                if (widthFromRatio && verticalSized) {
                    width = (int) (height * widget.W + 0.5f);
                }
                else if (heightFromRatio && horizontalSized) {
                    height = (int) (width / widget.W + 0.5f);
                }
            }
            // Only the axes that changed get an EXACTLY spec; the final size is read back from the
            // child, which may still differ from what was asked.
            if (measuredWidth != width || measuredHeight != height) {
                if (measuredWidth != width) {
                    horizontalSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                }
                if (measuredHeight != height) {
                    verticalSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                }
                child.measure(horizontalSpec, verticalSpec);
                widget.G = horizontalSpec;
                widget.H = verticalSpec;
                widget.g = false;
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
                baseline = child.getBaseline();
            }
        }
        // A baseline counts when it is not -1 or when c0 is set on the layout params. Only a real
        // baseline that differs from widget.a0 flags a change in i, alongside a size that differs
        // from c or d.
        boolean hasBaseline = baseline != -1;
        measure.i = width != measure.c || height != measure.d;
        if (layoutParams.c0) {
            hasBaseline = true;
        }
        if (hasBaseline && baseline != -1 && widget.a0 != baseline) {
            measure.i = true;
        }
        measure.e = width;
        measure.f = height;
        measure.h = hasBaseline;
        measure.g = baseline;
    }
}
