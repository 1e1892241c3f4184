/*
 * Holds the views of the comic list layout: the list, the group of the empty view, and that view's
 * loading animation and text. It also holds an int kind. It only stores what its constructor is
 * given and looks nothing up. getRoot returns the ConstraintLayout root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.comic_list (ComicListView, kind 6): the comic list, and the group of the
 * empty view (its animation and text).
 */
public final class ComicListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View comicList;
    @NonNull public final View group;
    @NonNull public final View loadingView;
    @NonNull public final View emptyText;
    /**
     * Stored as given; this class never reads it.
     */
    public final int kind;

    public ComicListBinding(@NonNull ConstraintLayout root, @NonNull View comicList, @NonNull View group,
            @NonNull View loadingView, @NonNull View emptyText, int kind) {
        this.root = root;
        this.comicList = comicList;
        this.group = group;
        this.loadingView = loadingView;
        this.emptyText = emptyText;
        this.kind = kind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
