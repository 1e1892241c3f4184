/*
 * Shows selectable items as rows with a checkbox and a title, inflated from item_multi_select.
 * Both holder factories build the same holder, which receives the adapter's itemAction; a bind
 * whose first payload equals checkedPayload only updates the checkbox, and every other bind goes
 * through bindItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;

import java.util.List;

public final class MultiSelectAdapter extends ListAdapter {
    public final int checkedPayload;

    public MultiSelectAdapter() {
        super(null);
        // Compared with the first payload in bindWithPayloads; a change notified with this value
        // skips the full rebind.
        this.checkedPayload = 1074;
        this.itemAction = new ActionHandler(4, this);
    }

    @Override
    public final void bindWithPayloads(ViewHolder holder, int position, List payloads) {
        MultiSelectViewHolder viewHolder = (MultiSelectViewHolder) holder;
        // Throws NullPointerException on a null payload list.
        payloads.getClass();
        if (payloads.isEmpty()) {
            bindItem(viewHolder, position);
            return;
        }
        // A checked-state payload only refreshes the checkbox.
        if (!Intrinsics2.areEqual(payloads.get(0), this.checkedPayload)) {
            bindItem(viewHolder, position);
            return;
        }
        // getOrNull yields null for a position outside items, leaving the checkbox unchanged.
        SelectableItem2 selectableItem = (SelectableItem2) ListUtils.getOrNull(position, this.items);
        if (selectableItem != null) {
            ((MaterialCheckBox) viewHolder.binding.childView).setChecked(selectableItem.checked);
        }
    }

    @Override
    public final ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public final ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    public final MultiSelectViewHolder createHolder(ViewGroup parent) {
        View itemView = StringFormatter.inflate(parent, R.layout.item_multi_select, parent, false);

        // missingId tracks the view looked up next, so a failed lookup names the first missing
        // view: checkbox_v if it is absent, otherwise title_tv.
        int missingId = R.id.checkbox_v;
        MaterialCheckBox checkbox = (MaterialCheckBox) ViewFinder.findChildViewById(itemView, R.id.checkbox_v);
        if (checkbox != null) {
            missingId = R.id.title_tv;
            MaterialTextView title = (MaterialTextView) ViewFinder.findChildViewById(itemView, R.id.title_tv);
            if (title != null) {
                ConstraintLayout root = (ConstraintLayout) itemView;
                LayoutBinding binding = new LayoutBinding(root, checkbox, title, 13);

                // Every holder shares the adapter's single itemAction, created in the constructor.
                ItemAction handler = this.itemAction;
                return new MultiSelectViewHolder(binding, handler);
            }
        }

        String resourceName = itemView.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        ErrorReporter.fail(message);
        return null;
    }
}
