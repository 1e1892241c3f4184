/*
 * Gathers the home list layout's views into final fields that the constructor sets once from views
 * the caller has already inflated, so screens reach the title, count, button, list and refresh
 * layout without any lookup here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;

/** Binding of R.layout.fragment_main (MainListFragment, the HOME page): title, count and the comic list. */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialTextView countTv;
    @NonNull public final MaterialButton listMoreBt;
    @NonNull public final MaterialTextView listTitleTv;
    @NonNull public final BaseComicListView listView;
    @NonNull public final SwipeRefreshLayout refreshLy;

    public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView countTv,
            @NonNull MaterialButton listMoreBt, @NonNull MaterialTextView listTitleTv,
            @NonNull BaseComicListView listView, @NonNull SwipeRefreshLayout refreshLy) {
        this.rootView = rootView;
        this.countTv = countTv;
        this.listMoreBt = listMoreBt;
        this.listTitleTv = listTitleTv;
        this.listView = listView;
        this.refreshLy = refreshLy;
    }

    /** The comic list, as MainActivity names it (HomeBinding.comicList). */
    @NonNull
    public BaseComicListView getComicList() {
        // Returns the very object held in listView, so a change made through either name reaches
        // one view; this accessor adds no state of its own.
        return listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // This root is the view the ViewBinding contract hands back for attaching to the screen.
        return rootView;
    }
}
