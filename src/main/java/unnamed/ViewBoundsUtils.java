/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's coordinates. It builds
 * the full transform by walking up the parent chain, including scroll offsets, positions and each
 * view's own matrix. The working Matrix and RectF are kept per thread and reused, so each thread
 * allocates them only once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewBoundsUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectCache = new ThreadLocal();

    /**
     * Recurses to the topmost view below the ancestor first, then prepends each step on the way
     * back down. The result maps view coordinates into ancestor coordinates. The ancestor's own
     * scroll is not subtracted. If viewParent is not an ancestor, the walk continues to the top of
     * the hierarchy.
     */
    public static void computeMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            computeMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        // Example: a view at (10,20), inside a parent scrolled down 5 that sits at (0,100) in the
        // ancestor, maps its point (0,0) to (10,115).
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void computeDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix) threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // The cached matrix is reset because the walk prepends to whatever it already holds.
            // The cached RectF needs no reset, since set() overwrites it.
            matrix.reset();
        }
        computeMatrixToAncestor(viewGroup, view, matrix);
        ThreadLocal threadLocal2 = rectCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds positive coordinates to the nearest integer. For
        // example, 10.6 becomes 11. The result is written back into the caller's rect.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
