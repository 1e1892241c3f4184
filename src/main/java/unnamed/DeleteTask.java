/*
 * Runs one of several unrelated callbacks, chosen by the integer kind fixed at construction, on
 * the input passed to invoke together with the two captured objects first and second. Kinds 21 and
 * 5 handle a popup menu choice for a remote or local warehouse entry by opening a remove dialog,
 * the config screen, the cache screen or a hide dialog. Kinds 9 and 10 act on XML pull-parser
 * elements. Any kind outside the listed cases fills the warehouse manager's target selector from a
 * list of items. What first, second and input must be depends on kind, so a caller passing other
 * types gets a ClassCastException from the casts in that branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.activity.cache.CacheActivity;
import com.zenrevo.mh_ark.ui.fragment.SearchFragment;
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigShowTypeFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.AppCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;
import com.zenrevo.mhview.MHScanService;
import com.zenrevo.mhview.utils.MHScanUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no mutable state, so one instance can be invoked repeatedly with the same captured
 * objects.
 */
public final class DeleteTask implements DbTask {
    /**
     * Selects the branch of invoke; any value not named in a case falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Its required type is set by kind, for example a RemoteWarehouseFragment for 21 or an
     * XmlPullParser for 9.
     */
    public final Object first;
    /**
     * For example, the WarehouseEntity the menu acts on for 5 and 21, or the list that collects
     * results for 9.
     */
    public final Object second;

    /**
     * The argument order is first, kind, second, which differs from the field order.
     */
    public DeleteTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object result = null;
        // Only kind 10 returns this: it stays true unless a rootfile element was handled.
        boolean flag = true;
        // The menu and selector branches return Unit, Kotlin's no-value result.
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kinds 0, 1, 2, 3, 4, 6, 7, 8, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 22, 23, 24 wait in DeleteTaskPending.java.
            case 0: case 1: case 2: case 3: case 4: case 6: case 7: case 8: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 22: case 23: case 24:
                // These kinds have no action here and fail with an IllegalStateException that
                // names the kind.
                throw new IllegalStateException("DeleteTask kind " + kind + " is not in the build yet");
            case 21: {
                RemoteWarehouseFragment remoteWarehouseFragment = (RemoteWarehouseFragment) first;
                WarehouseEntity warehouseEntity = (WarehouseEntity) second;
                String string = warehouseEntity.name;
                MenuItem menuItem = (MenuItem) input;
                // Throws NullPointerException if no menu item was passed.
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                if (itemId == R.id.remove_loc) {
                    Context context = remoteWarehouseFragment.requireContext();
                    String string2 = remoteWarehouseFragment.getResources().getString(R.string.warehouse_setting_item_remove_loc);
                    string2.getClass();
                    // The dialog lists just this warehouse's name, and a SwitchTask of kind 15
                    // built with the fragment and entity is passed as its listener.
                    MhHelper.showListDialog(context, string2, new String[]{string}, new SwitchTask(remoteWarehouseFragment, 15, warehouseEntity), 120);
                } else if (itemId == R.id.config_loc) {
                    NavController navController = SingleLists.findNavController(remoteWarehouseFragment);
                    WarehouseType warehouseType = warehouseEntity.type;
                    String string3 = warehouseEntity.name;
                    // Opens the config screen in MANAGE mode, passing the entry's type, its name
                    // and the entity itself.
                    EnumConverters.openConfig(navController, warehouseType, WarehouseAction.MANAGE, string3, null, warehouseEntity, 16);
                } else if (itemId == R.id.manage_cache) {
                    int activityFlag = CacheActivity.INIT_FLAG;
                    Context context = remoteWarehouseFragment.requireContext();
                    long id = warehouseEntity.id;
                    string.getClass();
                    Intent intent = new Intent();
                    intent.setClass(context, CacheActivity.class);
                    // CacheActivity receives the warehouse id and name in a RequestBean, and the
                    // boolean extra marks the request as a warehouse cache.
                    intent.putExtra("request_bean", new RequestBean(id, string));
                    intent.putExtra("is_warehouse_cache", true);
                    context.startActivity(intent);
                }
                // A menu id matching none of the three options does nothing but still returns
                // Unit.
                return unit;
            }
            case 9: {
                XmlPullParser xmlPullParser = (XmlPullParser) first;
                ArrayList arrayList = (ArrayList) second;
                XmlPullParser xmlPullParser2 = (XmlPullParser) input;
                xmlPullParser2.getClass();
                // The name is checked on the outer parser held in first, while the children are
                // read from the input parser.
                if (Intrinsics.areEqual(xmlPullParser.getName(), "li")) {
                    ScanUtils scanUtils = ScanUtils.MARGIN_KIND;
                    ArrayList arrayList2 = new ArrayList<>();
                    Ref ref = new Ref(0);
                    Ref ref2 = new Ref(0);
                    // The TagCallback fills arrayList2 with the child entries and stores one value
                    // into each ref.
                    BitmapIoUtils.readChildren(xmlPullParser2, new TagCallback(xmlPullParser2, ref2, ref, arrayList2, 0));
                    // Both ref values are cast to String and passed with the collected children to
                    // addRootEntry before the children are appended to the shared list in second.
                    ScanUtilsScanKt.addRootEntry(ScanUtils.Companion, (String) ref.value, (String) ref2.value, arrayList2);
                    CollectionsKt.addAll(arrayList, arrayList2);
                }
                // Returns TRUE whether or not the element was an li.
                return Boolean.TRUE;
            }
            case 10: {
                Ref ref = (Ref) first;
                List list = (List) second;
                XmlPullParser xmlPullParser = (XmlPullParser) input;
                xmlPullParser.getClass();
                // For any element other than rootfile, flag stays true and nothing is resolved.
                if (Intrinsics.areEqual(xmlPullParser.getName(), "rootfile")) {
                    String string = xmlPullParser.getAttributeValue(null, "full-path");
                    // A rootfile element without a full-path attribute throws NullPointerException
                    // here.
                    string.getClass();
                    // The full-path is split into segments and resolved against the base segments
                    // in second; a null result leaves the ref's earlier value in place.
                    String resolved = ScanUtilsScanKt.resolveRelativePath(ScanUtils.Companion, list, PathUtil.splitPath(string), false);
                    if (resolved != null) {
                        ref.value = resolved;
                    }
                    Objects.toString(ref.value);
                    // Marks that the rootfile element has been handled, so this call returns
                    // false.
                    flag = false;
                }
                return flag;
            }
            case 5: {
                LocWarehouseFragment locWarehouseFragment = (LocWarehouseFragment) first;
                WarehouseEntity warehouseEntity = (WarehouseEntity) second;
                MenuItem menuItem = (MenuItem) input;
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                if (itemId == R.id.remove_loc) {
                    Context context = locWarehouseFragment.requireContext();
                    String string = locWarehouseFragment.getResources().getString(R.string.warehouse_setting_item_remove_loc);
                    string.getClass();
                    // The remove dialog lists the warehouse name and uses WarehouseListener kind 0
                    // for this entity.
                    MhHelper.showListDialog(context, string, new String[]{warehouseEntity.name}, new WarehouseListener(locWarehouseFragment, warehouseEntity, 0), 120);
                } else if (itemId == R.id.config_loc) {
                    NavController navController = SingleLists.findNavController(locWarehouseFragment);
                    WarehouseType warehouseType = warehouseEntity.type;
                    String string = warehouseEntity.name;
                    EnumConverters.openConfig(navController, warehouseType, WarehouseAction.MANAGE, string, null, warehouseEntity, 16);
                } else if (itemId == R.id.hide_loc) {
                    Context context = locWarehouseFragment.requireContext();
                    String string = locWarehouseFragment.getResources().getString(R.string.hide_warehouse_dialog_message);
                    String string4 = locWarehouseFragment.getResources().getString(R.string.no);
                    string4.getClass();
                    // The confirm dialog shows the hide message with no, yes and negative labels,
                    // and takes WarehouseListener kinds 1 and 2 for this entity as its two
                    // callbacks.
                    MhHelper.showConfirmDialog(context, null, string, string4, locWarehouseFragment.getResources().getString(R.string.yes), locWarehouseFragment.getResources().getString(R.string.dialog_negative), null, new WarehouseListener(locWarehouseFragment, warehouseEntity, 1), new WarehouseListener(locWarehouseFragment, warehouseEntity, 2), 194);
                }
                return unit;
            }
            // Here first is the WarehouseManagerFragment, second its UriPermissionViewModel and
            // input the list of WarehouseItem choices.
            default: {
                String[] names = new String[1];
                WarehouseManagerFragment warehouseManagerFragment = (WarehouseManagerFragment) first;
                UriPermissionViewModel managerUiState = (UriPermissionViewModel) second;
                Iterable iterable = (List) input;
                WarehouseManagerBinding mViewBinding = warehouseManagerFragment.getBinding();
                mViewBinding.getClass();
                MaterialAutoCompleteTextView itemSelector = ((WarehouseManagerBinding) mViewBinding).itemSelector;
                // Dropdown entry 0 is the dialog_negative text, placed ahead of all item names.
                names[0] = itemSelector.getResources().getString(R.string.dialog_negative);
                ArrayList items = kotlin.collections.CollectionsKt.arrayListOf(names);
                iterable.getClass();
                // The initial capacity is the input's size when it is a Collection, otherwise 10.
                ArrayList itemNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (WarehouseItem warehouseItem : (Iterable<WarehouseItem>) iterable) {
                    itemNames.add(warehouseItem.name);
                }
                items.addAll(itemNames);
                // Example: items A with id 7 and B with id 9 give the entries [negative text, A,
                // B].
                itemSelector.setSimpleItems((String[]) items.toArray(new String[0]));
                WarehouseEntity warehouseEntity = managerUiState.getConfig().warehouse;
                Number selectedId;
                // When no warehouse is configured, or its toTabId is null, the selector text and
                // index are left unchanged.
                if (warehouseEntity != null) {
                    selectedId = warehouseEntity.toTabId;
                } else {
                    selectedId = null;
                }
                if (selectedId != null) {
                    long longValue = selectedId.longValue();
                    int index = 0;
                    for (Object element : iterable) {
                        int next = index + 1;
                        // index can go negative only after int overflow, and in that case the
                        // helper throws instead of continuing.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        WarehouseItem warehouseItem = (WarehouseItem) element;
                        // The first item whose id equals toTabId wins. In the example above,
                        // toTabId 9 matches B at index 1, so selected index 2 is stored. Passing
                        // false to setText keeps the dropdown from filtering.
                        if (warehouseItem.id == longValue) {
                            itemSelector.setText(warehouseItem.name, false);
                            // Position in the dropdown, which starts with the extra "none" entry
                            warehouseManagerFragment.getViewModel().setSelectedIndex(next);
                            return unit;
                        }
                        index = next;
                    }
                    // No item matched, so the selector text and selected index are not changed.
                    return unit;
                }
                return unit;
            }
        }
    }
}
