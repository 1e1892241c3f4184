package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding made of a root view and the one view of it that its user works with ([content]);
 * [kind] tells which layout it was made for.
 */
public class ViewBindingHolder implements ViewBinding {
    @NonNull public final View root;
    public final int kind;
    @NonNull public final View content;

    public ViewBindingHolder(@NonNull View root, int kind, @NonNull View content) {
        this.root = root;
        this.kind = kind;
        this.content = content;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
