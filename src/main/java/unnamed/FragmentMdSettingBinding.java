/*
 * Both fields come straight from the constructor's arguments. Because the layout's root is the
 * list, callers are meant to pass one RecyclerView for both, and getRoot returns rootView.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.fragment_md_setting, whose root is the list itself. */
public final class FragmentMdSettingBinding implements ViewBinding {
    @NonNull public final RecyclerView rootView;
    @NonNull public final RecyclerView recyclerView;

    public FragmentMdSettingBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
