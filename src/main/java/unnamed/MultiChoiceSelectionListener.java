/*
 * Keeps a shared list of selected ids in step with a multi-choice dialog: checking row i adds
 * items[i], and unchecking it removes that id.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class MultiChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    public final Long[] items;
    public final ArrayList selectedItems;

    public MultiChoiceSelectionListener(ArrayList selectedItems, Long[] items) {
        this.selectedItems = selectedItems;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i, boolean checked) {
        ArrayList selected = this.selectedItems;
        Long[] ids = this.items;
        if (checked) {
            selected.add(ids[i]);
            return;
        }
        // Because ids[i] is a Long, this calls remove(Object), not remove(int), and drops only the
        // first equal entry.
        selected.remove(ids[i]);
    }
}
