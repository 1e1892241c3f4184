/*
 * Handles clicks on rows of three kinds of list, chosen by the kind number. Kind 2 reacts to a
 * settings row according to the type of the row's data. Kind 4 runs the comic sheet menu action
 * that matches the row's id. Kind 5 passes a search history keyword to the view's callback. The
 * adapter, host, clicked view and boxed position come in as untyped arguments. The caller's unit,
 * default list and slider are reused, and every branch returns that unit.
 */
package unnamed;

/*
 * ActionHandler2Pending: cases of ActionHandler2.invoke moved verbatim out of it (left out of the
 * build, listed in build/excluded.txt) because they name classes not in the build yet. No file in the
 * CI build constructs these kinds. Per kind, the classes they wait for:
 *   2 - BaseSettingsFragment, NavigationItemData, CheckItemData, ColorItemData, ColorSelectDialog,
 *       RadioItemData, ChoiceItemData, SliderItemData (an older settings list's rows)
 *   (3 - FileViewFragment's file list, is back in ActionHandler2)
 *   4 - ComicInfoSheetHost's menu (ComicSheetData, ComicTask, ComicRecord, TabSelectDialogs)
 *   5 - SearchHistoryAdapter as a BaseListAdapter, MHSearchHistoryView.DEFAULT_LIMIT (private)
 * Until then these kinds throw in ActionHandler2. Each case goes back into ActionHandler2's switch,
 * before case 6, in place of the throw, when those classes land. The locals are ActionHandler2.invoke's.
 */

import android.content.Context;
import android.view.View;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.widget.view.MHSearchHistoryView;

import java.util.ArrayList;
import java.util.List;

final class ActionHandler2Pending {
    /**
     * The list is the fallback tab selection for kind 4, and the slider is the fallback for slider
     * rows in kind 2. Kinds not in the switch fall through and return the unit untouched.
     */
    Object invoke(int kind, Object first, Object second, Object arg1, Object arg2, kotlin.Unit unit, List list, com.google.android.material.slider.Slider slider) {
        switch (kind) {
            case 2:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    BaseSettingsFragment settingsFragment = (BaseSettingsFragment) second;
                    View view = (View) arg1;
                    Integer boxedPosition = (Integer) arg2;
                    int position = boxedPosition;
                    // getClass() on the view is a null check: a null view throws a
                    // NullPointerException here, before any row is looked up.
                    view.getClass();
                    ArrayList items = adapter.getItems();
                    // getOrNull returns null for a position outside the list, for example -1 after
                    // the row was removed. In that case nothing happens and only the unit is
                    // returned.
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(items, position);
                    if (item != null) {
                        Object data = item.data;
                        if (data instanceof NavigationItemData) {
                            Integer destinationId = ((NavigationItemData) data).destinationId;
                            // A navigation row without a destination is reported to the adapter's
                            // click listener, if one is set. A row with a destination navigates
                            // instead.
                            if (destinationId == null) {
                                MenuClickListener listener = adapter.clickListener;
                                if (listener != null) {
                                    listener.onItemClick(view, position, item);
                                }
                            } else {
                                int destination = destinationId;
                                BaseSettingsFragment host = adapter.host;
                                if (host != null) {
                                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(host);
                                    androidx.navigation.NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                                    // Navigation happens only when there is a current back stack
                                    // entry and the host accepts that entry's destination id as
                                    // its current one. Other clicks are dropped.
                                    if (entry != null && host.isCurrentDestination(entry.getDestination().getId())) {
                                        navController.navigate(destination, null);
                                    }
                                }
                            }
                        } else if (data instanceof CheckItemData) {
                            adapter.handleCheckItem(view, position, item, (CheckItemData) data);
                        } else if (data instanceof ColorItemData) {
                            ColorItemData colorData = (ColorItemData) data;
                            androidx.fragment.app.Fragment host = adapter.host;
                            if (host != null) {
                                String key = item.key;
                                int color = colorData.color;
                                key.getClass();
                                ColorSelectDialog dialog = new ColorSelectDialog();
                                Bundle bundle = new Bundle();
                                // The color dialog gets the row key, the current color and the
                                // boxed position in its request. It is shown in the host's child
                                // fragment manager.
                                bundle.putParcelable("request_bean", new ColorRequest(key, color, boxedPosition));
                                dialog.setArguments(bundle);
                                dialog.show(host.getChildFragmentManager(), "ColorSelectDialog");
                            }
                        } else if (data instanceof ChoiceItemData) {
                            settingsFragment.onChoiceItemClick(position, item, (ChoiceItemData) data);
                        } else if (data instanceof SwitchItemData) {
                            SwitchItemData switchData = (SwitchItemData) data;
                            // A click that comes from a MaterialSwitch syncs the stored flag with
                            // the switch. The adapter is notified only when the flag actually
                            // changes.
                            if (view instanceof MaterialSwitch) {
                                boolean checked = ((MaterialSwitch) view).isChecked();
                                if (switchData.checked != checked) {
                                    switchData.checked = checked;
                                    adapter.notifyItemUpdated(position, item);
                                }
                            } else {
                                // A switch row clicked through any other view navigates to its
                                // destination, with the same back stack check as navigation rows.
                                int destination = switchData.destinationId;
                                BaseSettingsFragment host = adapter.host;
                                if (host != null) {
                                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(host);
                                    androidx.navigation.NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                                    if (entry != null && host.isCurrentDestination(entry.getDestination().getId())) {
                                        navController.navigate(destination, null);
                                    }
                                }
                            }
                        } else if (data instanceof SliderItemData) {
                            SliderItemData sliderData = (SliderItemData) data;
                            // The clicked view is used when it is a Slider. Otherwise the slider
                            // passed in by the caller is read, and a null one leaves the row
                            // unchanged.
                            if (view instanceof Slider) {
                                slider = (Slider) view;
                            }
                            if (slider != null) {
                                float value = slider.getValue();
                                // The exact float comparison means dragging back to the stored
                                // value produces no update.
                                if (value != sliderData.value) {
                                    sliderData.value = value;
                                    adapter.notifyItemUpdated(position, item);
                                }
                            }
                        } else if (data instanceof ButtonItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof RadioItemData) {
                            RadioItemData radioData = (RadioItemData) data;
                            // Clicking an already checked radio row does nothing. Only an
                            // unchecked row searches its group.
                            if (!radioData.checked) {
                                int groupIndex = item.groupIndex;
                                // The group spans from position minus groupIndex up to, but not
                                // including, that start plus groupSize. For example, groupIndex 2,
                                // groupSize 4 and position 7 give start 5 and end 9, so rows 5 to
                                // 8 are scanned.
                                int start = position - groupIndex;
                                int end = item.groupSize - groupIndex + position;
                                if (start < end) {
                                    try {
                                        // Uncheck the previously checked radio item of the same group
                                        for (; start < end; start++) {
                                            // Rows that are missing or not radio rows are skipped.
                                            // The loop stops at the first checked row, since a
                                            // group holds at most one.
                                            MenuItem2 other = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(items, start);
                                            if (other != null) {
                                                RadioItemData otherRadio = other.getRadioData();
                                                if (otherRadio != null && otherRadio.checked) {
                                                    otherRadio.checked = false;
                                                    // The unchecked row is refreshed with this integer
                                                    // as a partial-change payload, not with a full
                                                    // rebind.
                                                    Integer payload = 1042;
                                                    adapter.notifyItemRangeChanged(start, 1, payload);
                                                    break;
                                                }
                                            }
                                        }
                                        // The clicked row is checked only after the old one is
                                        // cleared. Any exception in the block skips straight to
                                        // the final return of unit.
                                        radioData.checked = true;
                                        adapter.notifyItemUpdated(position, item);
                                        return unit;
                                    } catch (Exception ignored) {}
                                }
                            }
                        } else if (data instanceof TextItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof ActionItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof InfoItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof EditItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof LinkItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    ComicInfoSheetHost sheet = (ComicInfoSheetHost) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
                    if (item != null) {
                        // The nested id tests pick one action. Rename is handled in the outermost
                        // else branch, refresh cover in the next else, and selected cover in the
                        // innermost else. Move tab is the last test, and any other or null id does
                        // nothing.
                        Integer id = item.id;
                        if (id == null || id.intValue() != R.id.rename) {
                            if (id == null || id.intValue() != R.id.refresh_cover) {
                                if (id == null || id.intValue() != R.id.selected_cover) {
                                    if (id != null && id.intValue() == R.id.move_tab) {
                                        MainActivity activity = sheet.getMainActivity();
                                        if (activity != null) {
                                            ComicSheetData sheetData = sheet.getSheetData();
                                            sheetData.getClass();
                                            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                            fragmentManager.getClass();
                                            int height = ((MainBinding) activity.getBinding()).root.getHeight();
                                            String title = activity.getResources().getString(R.string.tab);
                                            title.getClass();
                                            Number tabId = sheetData.comic.info.tabId;
                                            // The current tab id is preselected as a one-element
                                            // list. A comic without a tab id uses the caller's
                                            // list instead.
                                            List selectedTabs = tabId != null ? kotlin.collections.CollectionsKt.listOf(Long.valueOf(tabId.longValue())) : list;
                                            TabSelectDialogs.show(fragmentManager, height, title, TabAction.MOVE_TAB, selectedTabs, sheetData, "MoveTab", 128);
                                        }
                                    }
                                } else {
                                    MainActivity activity = sheet.getMainActivity();
                                    if (activity != null) {
                                        ComicSheetData sheetData = sheet.getSheetData();
                                        sheetData.getClass();
                                        try {
                                            // The sheet data is stored as the cover target before
                                            // the image-only picker opens, so the picker result
                                            // can be applied to that comic.
                                            activity.getMainViewModel().coverTarget = sheetData;
                                            androidx.activity.result.ActivityResultLauncher launcher = activity.pickImageLauncher;
                                            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                                            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest();
                                            request.setMediaType$activity_release(mediaType);
                                            launcher.launch(request);
                                        } catch (Exception e) {
                                            // If launching the picker throws, the cover target is
                                            // cleared again and a toast reports that no image was
                                            // selected.
                                            activity.getMainViewModel().coverTarget = null;
                                            BaseBindingActivity.showToast(activity, R.string.system_no_selected_image);
                                        }
                                    }
                                }
                            } else {
                                MainActivity activity = sheet.getMainActivity();
                                if (activity != null) {
                                    ComicSheetData sheetData = sheet.getSheetData();
                                    sheetData.getClass();
                                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                                    ComicRecord comic = sheetData.comic;
                                    // Refreshing the cover launches a coroutine in the activity's
                                    // lifecycle scope. It combines a ComicTask built from the
                                    // sheet data with a callback for the activity.
                                    ComicTask task = new ComicTask(sheetData, null, 9);
                                    SuspendLambda2 callback = new SuspendLambda2(activity, sheetData, 1);
                                    comic.getClass();
                                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionLambda(null, callback, task, comic, activity));
                                }
                            }
                        } else {
                            MainActivity activity = sheet.getMainActivity();
                            if (activity != null) {
                                ComicSheetData sheetData = sheet.getSheetData();
                                sheetData.getClass();
                                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                                ComicRecord comic = sheetData.comic;
                                SuspendLambda2 callback = new SuspendLambda2(activity, sheetData, 2);
                                comic.getClass();
                                String title = activity.getResources().getString(R.string.comic_name);
                                title.getClass();
                                // Renaming opens an input dialog prefilled with the comic's
                                // current name. The ComicAction receives the comic, the scope, the
                                // activity and the callback so it can apply the new name.
                                MhHelper.showInputDialog(activity, null, title, comic.info.name, new ComicAction(comic, scope, activity, callback, 0), 978);
                            }
                        }
                    }
                    // W() is called after any of these paths, including an unknown id or a
                    // position with no row.
                    sheet.W();
                    return unit;
                }
            case 5:
                {
                    BaseListAdapter adapter = (SearchHistoryAdapter) first;
                    MHSearchHistoryView historyView = (MHSearchHistoryView) second;
                    View clicked = (View) arg1;
                    int position = (Integer) arg2;
                    int limit = MHSearchHistoryView.DEFAULT_LIMIT;
                    clicked.getClass();
                    // An out-of-range position gives a null keyword, and nothing is reported. The
                    // callback runs only when both the keyword and the view's history callback
                    // exist.
                    String keyword = (String) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (keyword != null) {
                        kotlin.jvm.functions.Function1 callback = historyView.historyClickCallback;
                        if (callback != null) {
                            callback.invoke(keyword);
                        }
                    }
                    return unit;
                }
        }
        return unit;
    }
}
