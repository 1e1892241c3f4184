/*
 * Inflates the dialog_recycler layout and hands back its root ConstraintLayout and the
 * RecyclerView inside it as typed fields. A binding can only be built through the static inflate,
 * which looks the list up by id and fails at once if the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrevo.mh_ark.R;

/** Binding of R.layout.dialog_recycler: a list inside a dialog (the About page's licences). */
public final class RecyclerDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;

    private RecyclerDialogBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to place the returned root
        // in its dialog itself.
        View view = inflater.inflate(R.layout.dialog_recycler, null, false);
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (list == null) {
            // A layout without recycler_view throws here, naming the missing id, instead of
            // handing out a binding with a null list.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recycler_view));
        }
        return new RecyclerDialogBinding((ConstraintLayout) view, list);
    }
}
