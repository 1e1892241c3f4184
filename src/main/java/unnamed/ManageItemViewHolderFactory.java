/*
 * Creates list view holders from the item_manage layout. create inflates it for the parent, checks
 * for the card, image and name views, and wraps the root, card and name view in CardTextBinding
 * and a ManageItemViewHolder. Both adapter creation hooks call create for every view type.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.zenrevo.mh_ark.R;

public final class ManageItemViewHolderFactory extends BaseListAdapter {

    public ManageItemViewHolderFactory(ActionHandler actionHandler) {
        super(actionHandler);
    }

    public static ManageItemViewHolder create(ViewGroup parent) {
        View view = StringFormatter.inflate(parent, R.layout.item_manage, parent, false);
        // missingId is advanced just before each lookup, so the failure message names the first
        // view that was not found.
        int missingId = R.id.card_v;
        MaterialCardView cardView = (MaterialCardView) oh3.b(view, R.id.card_v);
        if (cardView != null) {
            missingId = R.id.iv;
            // The image view is only checked for presence and is not kept in the binding.
            if ((AppCompatImageView) oh3.b(view, R.id.iv) != null) {
                missingId = R.id.name_tv;
                AppCompatTextView nameView = (AppCompatTextView) oh3.b(view, R.id.name_tv);
                if (nameView != null) {
                    FrameLayout root = (FrameLayout) view;
                    CardTextBinding binding = new CardTextBinding(root, cardView, nameView, 10);
                    return new ManageItemViewHolder(binding);
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final pq2 l(ViewGroup parent, int viewType) {
        return create(parent);
    }

    @Override
    public final BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return create(parent);
    }
}
