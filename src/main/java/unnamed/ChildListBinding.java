/*
 * Holds the views of the chapter list layout as the creator hands them in: the root layout, the
 * list and the count view, plus an int kind stored as given. getRoot gives back that same root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.child_list (ChildListView, kind 15): the chapter list and its count. */
public final class ChildListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View recyclerView;
    @NonNull public final View countText;
    public final int kind;

    public ChildListBinding(@NonNull ConstraintLayout root, @NonNull View recyclerView, @NonNull View countText, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.kind = kind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
