/*
 * Handles one selected item. It sets a shared flag, takes the run of items from the shared range
 * start up to and including that item, and moves the start past it. It then navigates with the
 * item's back stack entry, the arguments, the item and that run.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ItemSelectionListener implements DbTask {
    public final BooleanRef changed;
    public final ArrayList items;
    public final SelectionNavigator navigator;
    public final IndexHolder rangeStart;
    public final Bundle args;

    public ItemSelectionListener(BooleanRef changed, ArrayList items, IndexHolder rangeStart, SelectionNavigator navigator, Bundle args) {
        this.changed = changed;
        this.items = items;
        this.rangeStart = rangeStart;
        this.navigator = navigator;
        this.args = args;
    }

    @Override
    public final Object invoke(Object obj) {
        List navigationList;
        SelectableItem selectableItem = (SelectableItem) obj;
        selectableItem.getClass();
        this.changed.value = true;
        ArrayList items = this.items;
        int indexOf = items.indexOf(selectableItem);
        if (indexOf != -1) {
            IndexHolder indexHolder = this.rangeStart;
            int start = indexHolder.value;
            // E.g. items [a, b, c, d], start 1, item c at index 2: subList(1, 3) is [b, c] and
            // start becomes 3. The run is a live view of items, and an item lying before start
            // throws IllegalArgumentException.
            navigationList = items.subList(start, indexOf + 1);
            indexHolder.value = indexOf + 1;
        } else {
            // An item not in the list navigates with an empty run and leaves start unchanged.
            navigationList = EmptyList.INSTANCE;
        }
        BackStackEntry backStackEntry = selectableItem.backStackEntry;
        this.navigator.navigate(backStackEntry, this.args, selectableItem, navigationList);
        return Unit.INSTANCE;
    }
}
