/*
 * CoordinatorLayout behavior that lays out its child, then reapplies an offset through a lazily
 * created ViewOffsetHelper bound to that child. Each layout records the child's fresh top and left
 * and reapplies the helper's offset. Any nonzero pendingOffset is then applied and cleared.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetBehavior
extends Behavior {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(int n) {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int n) {
        // Layout must run first so that the top and left recorded below are the new ones.
        this.layoutChild(coordinatorLayout, view, n);
        if (this.viewOffsetHelper == null) {
            ViewOffsetHelper newHelper = new ViewOffsetHelper();
            newHelper.view = view;
            this.viewOffsetHelper = newHelper;
        }
        ViewOffsetHelper helper = this.viewOffsetHelper;
        View view2 = (View)helper.view;
        helper.top = view2.getTop();
        helper.left = view2.getLeft();
        this.viewOffsetHelper.updateOffsets();
        helper = this.viewOffsetHelper;
        n = this.pendingOffset;
        if (n != 0 && helper.offset != n) {
            helper.offset = n;
            helper.updateOffsets();
        }
        this.pendingOffset = 0;
        return true;
    }

    public final int getTopAndBottomOffset() {
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        // Returns 0 until the first layout creates the helper.
        int n = viewOffsetHelper != null ? viewOffsetHelper.offset : 0;
        return n;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int n) {
        coordinatorLayout.onLayoutChild(view, n);
    }
}
