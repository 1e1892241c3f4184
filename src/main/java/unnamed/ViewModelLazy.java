package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.widget.view.MHImageView;

/**
 * Binding of R.layout.view_comic_card (MHComicCard, kind 12): the card is the root, with the cover,
 * the read-time line (history, the subtitle) and the name (the title).
 */
public final class ViewModelLazy implements ViewBinding {
    @NonNull public final MaterialCardView root;
    @NonNull public final MHImageView cover;
    @NonNull public final TextView history;
    @NonNull public final MaterialTextView name;
    @NonNull public final MaterialCardView card;
    public final int kind;

    public ViewModelLazy(@NonNull MaterialCardView root, @NonNull MHImageView cover, @NonNull TextView history,
            @NonNull MaterialTextView name, @NonNull MaterialCardView card, int kind) {
        this.root = root;
        this.cover = cover;
        this.history = history;
        this.name = name;
        this.card = card;
        this.kind = kind;
    }

    /** The name, as ComicViewHolder calls it. */
    @NonNull
    public MaterialTextView getTitle() {
        return name;
    }

    /** The read-time line, as ComicViewHolder calls it. */
    @NonNull
    public TextView getSubtitle() {
        return history;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
