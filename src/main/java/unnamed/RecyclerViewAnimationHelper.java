/*
 * Starts item animations through the RecyclerView's n50 animator and removes children. Each
 * animate method calls p(false) on the holder. It then either asks animator.g to move the view
 * from its pre-layout to its post-layout position, or queues the holder as a plain appearance or
 * persistence. X() is called on the RecyclerView whenever that step returns true.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAnimationHelper {
    public final RecyclerView recyclerView;

    public RecyclerViewAnimationHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void animateAppearance(pq2 viewHolder, tt preInfo, tt postInfo) {
        boolean g;
        boolean z = false;
        viewHolder.p(false);
        RecyclerView recyclerView = this.recyclerView;
        n50 animator = (n50) recyclerView.M;
        int preLeft;
        int postLeft;
        // A move is animated only when pre-layout info exists and its a or b differs from the post
        // info. For example, pre (0, 100) to post (0, 200) moves. Otherwise the view is set to
        // alpha 0 and queued in animator.i.
        if (preInfo != null && ((preLeft = preInfo.a) != (postLeft = postInfo.a) || preInfo.b != postInfo.b)) {
            g = animator.g(viewHolder, preLeft, preInfo.b, postLeft, postInfo.b);
        } else {
            animator.l(viewHolder);
            viewHolder.a.setAlpha(0.0f);
            animator.i.add(viewHolder);
            g = true;
        }
        if (g) {
            z = true;
        }
        if (z) {
            recyclerView.X();
        }
    }

    public void animatePersistence(pq2 viewHolder, tt preInfo, tt postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.c.m(viewHolder);
        recyclerView.h(viewHolder);
        viewHolder.p(false);
        n50 animator = (n50) recyclerView.M;
        int preLeft = preInfo.a;
        int preTop = preInfo.b;
        View view = viewHolder.a;
        boolean z = false;
        boolean g;
        // Without post-layout info, the view's current left and top are used as the destination.
        int left = postInfo == null ? view.getLeft() : postInfo.a;
        int top = postInfo == null ? view.getTop() : postInfo.b;
        // Moves only when j() is false and the position changed. The view is laid out at the new
        // position with its current width and height before animator.g receives the old and new
        // coordinates.
        if (!viewHolder.j() && (preLeft != left || preTop != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            g = animator.g(viewHolder, preLeft, preTop, left, top);
        } else {
            animator.l(viewHolder);
            // Holders that do not move are queued in animator.h, and this path always reports
            // true.
            animator.h.add(viewHolder);
            g = true;
        }
        if (g) {
            z = true;
        }
        if (z) {
            recyclerView.X();
        }
    }

    public void removeChildAt(int i) {
        RecyclerView recyclerView = this.recyclerView;
        View childAt = recyclerView.getChildAt(i);
        // A child found at i is passed to r and has its view animation cleared. removeViewAt runs
        // even when no child was found.
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
