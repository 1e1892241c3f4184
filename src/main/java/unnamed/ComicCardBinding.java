/*
 * Builds the binding of a comic list row whose layout root is itself the card, so root and card
 * are the same MHComicCard.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.widget.view.MHComicCard;

/** Binding of R.layout.item_comic_card (ComicViewHolder type 1, the list): the row is one MHComicCard. */
public final class ComicCardBinding implements ViewBinding {
    @NonNull public final MHComicCard root;
    @NonNull public final MHComicCard card;

    public ComicCardBinding(@NonNull MHComicCard root, @NonNull MHComicCard card) {
        this.root = root;
        this.card = card;
    }

    @NonNull
    public static ComicCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching is done
        // separately below so that the inflated card, not the parent, is what is returned.
        View view = inflater.inflate(R.layout.item_comic_card, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast throws if the layout's root is not an MHComicCard.
        MHComicCard card = (MHComicCard) view;
        return new ComicCardBinding(card, card);
    }

    @NonNull
    @Override
    public MHComicCard getRoot() {
        return root;
    }
}
