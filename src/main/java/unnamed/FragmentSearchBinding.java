/*
 * Collects the search screen's seventeen views into final fields that the constructor sets once:
 * the root, nine filter chips and their scroller, the history views, the empty view, two buttons
 * and the result list. Three getters return the same listV under different names, so callers
 * written against different binding shapes share one list view.
 */
package unnamed;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.zenrevo.mh_ark.widget.view.MHSearchHistoryView;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;
import com.zenrevo.mh_ark.widget.view.lottie.MHSearchEmptyView;

/**
 * Binding of R.layout.fragment_search (made by SearchFragment.inflateBinding): the filter chips, the
 * search history and the result list.
 */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Chip bookmarksChip;
    @NonNull public final HorizontalScrollView chipRootLy;
    @NonNull public final MHSearchEmptyView emptyView;
    @NonNull public final Chip favoriteChip;
    @NonNull public final MaterialButton moreBtn;
    @NonNull public final Chip randomChip;
    @NonNull public final Chip readTypeChip;
    @NonNull public final MaterialButton searchClearHistoryBt;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so the history
     * can be shown or hidden through this one field.
     */
    @NonNull public final Group searchHistoryGroup;
    @NonNull public final MHSearchHistoryView searchHistoryV;
    @NonNull public final BaseComicListView listV;
    @NonNull public final Chip sortChip;
    @NonNull public final Chip stChip;
    @NonNull public final Chip tabChip;
    @NonNull public final Chip tagChip;
    @NonNull public final Chip warehouseChip;

    /**
     * The seventeen views come in a fixed order, nine of them Chip parameters, so a caller that
     * swaps two chip arguments still compiles but wires the wrong chip to each field.
     */
    public FragmentSearchBinding(@NonNull ConstraintLayout root, @NonNull Chip bookmarksChip,
            @NonNull HorizontalScrollView chipRootLy, @NonNull MHSearchEmptyView emptyView,
            @NonNull Chip favoriteChip, @NonNull MaterialButton moreBtn, @NonNull Chip randomChip,
            @NonNull Chip readTypeChip, @NonNull MaterialButton searchClearHistoryBt,
            @NonNull Group searchHistoryGroup, @NonNull MHSearchHistoryView searchHistoryV,
            @NonNull BaseComicListView listV, @NonNull Chip sortChip, @NonNull Chip stChip,
            @NonNull Chip tabChip, @NonNull Chip tagChip, @NonNull Chip warehouseChip) {
        this.root = root;
        this.bookmarksChip = bookmarksChip;
        this.chipRootLy = chipRootLy;
        this.emptyView = emptyView;
        this.favoriteChip = favoriteChip;
        this.moreBtn = moreBtn;
        this.randomChip = randomChip;
        this.readTypeChip = readTypeChip;
        this.searchClearHistoryBt = searchClearHistoryBt;
        this.searchHistoryGroup = searchHistoryGroup;
        this.searchHistoryV = searchHistoryV;
        this.listV = listV;
        this.sortChip = sortChip;
        this.stChip = stChip;
        this.tabChip = tabChip;
        this.tagChip = tagChip;
        this.warehouseChip = warehouseChip;
    }

    /** The result list, as MainActivity names it. */
    @NonNull
    public BaseComicListView getResultList() {
        return listV;
    }

    /** The result list, as FocusListener 2 names it (GONE: no results shown yet). */
    @NonNull
    public BaseComicListView getContentView() {
        // getResultList, getContentView and getComicList all return listV, so hiding the list
        // through one accessor hides it for the others too.
        return listV;
    }

    /** The result list, as ManageComicFragment names it. */
    @NonNull
    public BaseComicListView getComicList() {
        return listV;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the constraint layout root, not the chip scroller or the list.
        return root;
    }
}
