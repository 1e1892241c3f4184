package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding of a layout with two views its user works with; [kind] tells which layout it was
 * made for (0 view_mh_empty: text and animation, 1 MHImageView: cover and loading indicator,
 * 13 item_multi_select: check box and title).
 */
public final class LayoutBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View primaryView;
    @NonNull public final View secondaryView;
    public final int kind;

    public LayoutBinding(@NonNull View root, @NonNull View primaryView, @NonNull View secondaryView, int kind) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
