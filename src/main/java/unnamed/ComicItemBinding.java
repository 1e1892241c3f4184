/*
 * Inflates the comic grid item layout, then looks up its card, cover and name views by id and
 * passes them to the constructor, so holders reach them as final fields. The lookups run in the
 * order card, cover, name. The first view that is absent ends the chain, and its resource name
 * goes into the thrown NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.widget.view.MHImageView;

/** Binding of R.layout.item_comic (ComicViewHolder type 0, the grid): a card with the cover and the name. */
public final class ComicItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final MaterialCardView card;
    @NonNull public final MHImageView cover;
    @NonNull public final MaterialTextView nameView;

    public ComicItemBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
            @NonNull MHImageView cover, @NonNull MaterialTextView nameView) {
        this.root = root;
        this.card = card;
        this.cover = cover;
        this.nameView = nameView;
    }

    @NonNull
    public static ComicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so it gets the parent's layout params
        // without being added. It is added by addView only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.item_comic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so on failure it holds the id of the missing view.
        // For example, a layout without comic_cover reports that name, not comic_card.
        int id = R.id.comic_card;
        MaterialCardView card = view.findViewById(id);
        if (card != null) {
            id = R.id.comic_cover;
            MHImageView cover = view.findViewById(id);
            if (cover != null) {
                id = R.id.comic_name;
                MaterialTextView name = view.findViewById(id);
                if (name != null) {
                    // The cast needs the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    return new ComicItemBinding((ConstraintLayout) view, card, cover, name);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
