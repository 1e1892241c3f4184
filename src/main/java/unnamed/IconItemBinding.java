package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.item_md_icon (the leading icon of a settings row), whose root is the icon. */
public final class IconItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final AppCompatImageView icon;

    public IconItemBinding(@NonNull View rootView, @NonNull AppCompatImageView icon, int kind) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
