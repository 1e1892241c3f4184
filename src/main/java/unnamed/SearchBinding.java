/*
 * Binds an inflated picker sheet layout to typed fields: bind looks up each required child by id
 * in a fixed order, and only when all five are found builds the binding around the root cast to
 * ConstraintLayout. The app bar and the divider are only checked for presence and are not kept as
 * fields. If any lookup returns null, bind throws a NullPointerException naming the resource of
 * that id. getRoot hands back the root passed to the constructor.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.zenrevo.mh_ark.R;

/**
 * Binding of R.layout.bottom_sheet_search, the picker sheet SearchFragment2 (also made by
 * Initializer kind 1): the filter field, the list and the toolbar.
 */
public final class SearchBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * The filter text field, found under the id search_bottom_et.
     */
    @NonNull public final TextInputEditText etKeyword;
    /**
     * The picker list, found under the id search_bottom_list_v.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * The toolbar, found under the id tool_bar.
     */
    @NonNull public final MaterialToolbar toolbar;

    public SearchBinding(@NonNull ConstraintLayout root, @NonNull TextInputEditText etKeyword,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.etKeyword = etKeyword;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Binds an inflated bottom_sheet_search; every view is required, as in Initializer kind 1. */
    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // id always holds the last lookup tried, so the exception names the first missing view.
        int id = R.id.app_bar_ly;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.search_bottom_et;
            TextInputEditText searchBottomEt = ViewBindings.findChildViewById(rootView, id);
            if (searchBottomEt != null) {
                id = R.id.search_bottom_line_v;
                // The divider is only required to exist; the constructor takes no divider, so it
                // is dropped once found.
                MaterialDivider searchBottomLineV = ViewBindings.findChildViewById(rootView, id);
                if (searchBottomLineV != null) {
                    id = R.id.search_bottom_list_v;
                    RecyclerView searchBottomListV = ViewBindings.findChildViewById(rootView, id);
                    if (searchBottomListV != null) {
                        id = R.id.tool_bar;
                        MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
                        if (toolBar != null) {
                            // The cast throws ClassCastException if the inflated root is not a
                            // ConstraintLayout, after every child lookup has already passed.
                            return new SearchBinding((ConstraintLayout) rootView, searchBottomEt, searchBottomListV, toolBar);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, since each null check falls through to here instead of
        // returning.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
