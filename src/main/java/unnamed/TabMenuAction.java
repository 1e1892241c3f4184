/*
 * Callback that answers a tab's actions in the tab list screen, chosen by kind. Kind 0 takes a new
 * name string and, if it is not empty, launches a SuspendTask in the fragment's view lifecycle
 * scope with the tab and name. Any other kind takes a MenuItem and opens a remove confirmation, a
 * rename input dialog or a hide input dialog. Each dialog gets a TabActionCallback tagged 3, 4 or
 * 0. Both paths return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment;

public final class TabMenuAction implements DbTask {
    public final int kind;
    public final TabListFragment fragment;
    public final WarehouseItem tab;

    /**
     * kind decides the argument type that invoke expects: a String for 0, and a MenuItem for any
     * other value.
     */
    public TabMenuAction(TabListFragment tabListFragment, WarehouseItem warehouseItem, int i) {
        this.kind = i;
        this.fragment = tabListFragment;
        this.tab = warehouseItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                String name = (String) obj;
                // Throws NullPointerException on a null name.
                name.getClass();
                // An empty name is ignored, with no task and no error. A name made only of spaces
                // still passes this check.
                if (name.length() > 0) {
                    BaseFragment baseFragment = this.fragment;
                    // The task is tied to the fragment's view lifecycle scope, so it runs in the
                    // scope of the view that is current when it is launched.
                    CoroutineLauncher.launch(ScopeUtils.lifecycleScope(baseFragment.getViewOwner()), null, null, new SuspendTask(this.tab, name, baseFragment, null, 23), 3);
                }
                return unit;
            }
            default: {
                MenuItem item = (MenuItem) obj;
                item.getClass();
                int itemId = item.getItemId();
                TabListFragment tabListFragment = this.fragment;
                WarehouseItem warehouseItem = this.tab;
                // Item ids other than remove, rename and hide fall through and do nothing.
                if (itemId == R.id.remove_tab) {
                    Context context = tabListFragment.requireHostContext();
                    String title = tabListFragment.getHostResources().getString(R.string.tab_setting_remove_tab);
                    title.getClass();
                    // The confirmation text comes from the remove string resource, with the tab's
                    // name passed as its only argument.
                    DialogUtils.showConfirmDialog(context, title, (String[]) CollectionUtils.listOf(new String[]{warehouseItem.name}).toArray(new String[0]),
                            new TabActionCallback(tabListFragment, warehouseItem, 3), 120);
                } else if (itemId == R.id.rename_tab) {
                    HostActivity activity = tabListFragment.requireHostActivity();
                    FragmentHost host = tabListFragment.getFragmentHost();
                    host.getClass();
                    // binding must be non-null and must be a TabListBinding. Its root
                    // CoordinatorLayout is passed to the input dialog.
                    ViewBindingHolder binding = tabListFragment.binding;
                    binding.getClass();
                    CoordinatorLayout root = ((TabListBinding) binding).root;
                    root.getClass();
                    // Rename and hide share the same input dialog and differ only in their option
                    // set and callback tag (4 or 0).
                    TabDialogs.showInputDialog(activity, host, root, warehouseItem, tabListFragment.renameOptions, new TabActionCallback(tabListFragment, warehouseItem, 4));
                } else if (itemId == R.id.hide_tab) {
                    HostActivity activity = tabListFragment.requireHostActivity();
                    FragmentHost host = tabListFragment.getFragmentHost();
                    host.getClass();
                    ViewBindingHolder binding = tabListFragment.binding;
                    binding.getClass();
                    CoordinatorLayout root = ((TabListBinding) binding).root;
                    root.getClass();
                    TabDialogs.showInputDialog(activity, host, root, warehouseItem, tabListFragment.hideOptions, new TabActionCallback(tabListFragment, warehouseItem, 0));
                }
                return unit;
            }
        }
    }
}
