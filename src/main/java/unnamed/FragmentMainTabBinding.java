/*
 * Keeps the tab page's root, its "more" button and its list as final fields, all passed in by the
 * caller; nothing is looked up or created here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrevo.mh_ark.widget.view.BaseListView;

/** Binding of R.layout.fragment_main_tab (HomeTabFragment, the TAB page). */
public final class FragmentMainTabBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton listMoreBt;
    @NonNull public final BaseListView listView;

    public FragmentMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton listMoreBt,
            @NonNull BaseListView listView) {
        this.rootView = rootView;
        this.listMoreBt = listMoreBt;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The root returned is the same constraint layout given to the constructor.
        return rootView;
    }
}
