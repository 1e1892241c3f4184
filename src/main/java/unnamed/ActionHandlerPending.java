package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;
import com.zenrevo.mh_ark.widget.MHLogView;
import java.util.Iterator;
import java.util.List;

/*
 * ActionHandlerPending: branches of ActionHandler.invoke moved verbatim out of it (left out of the
 * build, listed in build/excluded.txt) because they name classes not in the build yet. No file in the
 * CI build constructs these kinds: kinds 1, 4 and 8 are built only by SettingsListFragmentBase,
 * MultiSelectAdapter and ItemListFragment, which are still out of the build; the others by no file
 * yet (their screens are missing or out of the build). Per kind, the classes they wait for:
 *   default (kind 15 and up) - WebDavSettingFragment, BindingFragment, RootBinding, FragmentWebDavSettingBinding
 *   (14 - WarehouseManagerFragment, is back in ActionHandler)
 *   8  - ItemListFragment (builds ActionHandler(8, this)), RadioOptionsViewModel
 *   6  - SubMenuAction (with MenuAdapter.onSubMenuClick)
 *   5  - BaseListFragment
 *   4  - MultiSelectAdapter (builds ActionHandler(4, this)), SelectableItem2
 *   2  - BasicComicListAdapter, BaseListAdapter, BasicComicListItem
 *   1  - SettingsListFragmentBase (builds ActionHandler(1, this))
 * Until then these kinds throw in ActionHandler's default branch. Each method body goes back into
 * ActionHandler's switch under its old label (shown above each method; the default body replaces the
 * throw) when those classes land. The parameters are the locals of ActionHandler.invoke.
 */
final class ActionHandlerPending {
    // was: the body of default: {
    static Object kindDefault(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                BindingFragment bindingFragment = (WebDavSettingFragment) target;
                int consumed = (Integer) object;
                int total = (Integer) object2;
                RootBinding binding = bindingFragment.binding;
                // getClass() throws a NullPointerException here if the binding is null, before any
                // view is touched.
                binding.getClass();
                View root = ((FragmentWebDavSettingBinding) binding).root;
                root.getClass();
                // Clamped at zero: total 120 and consumed 40 give 80, but consumed 150 gives 0
                // rather than -30.
                int padding = Math.max(0, total - consumed);
                // Only the bottom padding changes; the other three sides keep their current
                // values.
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
                return unit;
    }


    // was: case 8: {
    static Object kind8(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                ItemListFragment fragment = (ItemListFragment) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                kotlin.Lazy viewModel = fragment.viewModel;
                kotlin.Lazy viewModelRef = fragment.viewModel;
                // A result is sent only when alwaysNotify is set or the tapped position differs
                // from the current selection.
                if (((RadioOptionsViewModel) viewModel.getValue()).availableOptions.alwaysNotify || position != ((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.selectedIndex) {
                    Bundle bundle = new Bundle();
                    // Carries the option key, the newly tapped position and the previous
                    // selectedIndex.
                    bundle.putParcelable("RESULT_KEY_FOR_RADIO_BTN_BOTTOM_SHEET",
                            new ShowIndexResult(((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.key, position, ((RadioOptionsViewModel) viewModelRef.getValue()).availableOptions.selectedIndex));
                    androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET", bundle);
                    // Dismissed only after the result is set. When nothing is sent, the sheet
                    // stays open.
                    fragment.dismiss();
                }
                return unit;
    }

    // was: case 6: {
    static Object kind6(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                MenuAdapter adapter = (MenuAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                MenuItem2 item = (MenuItem2) adapter.getItem(position);
                if (item != null) {
                    Object action = item.data;
                    // Actions that are neither submenu nor toggle are ignored.
                    if (action instanceof SubMenuAction) {
                        adapter.onSubMenuClick(view, position, item, (SubMenuAction) action);
                    } else if (action instanceof ToggleState) {
                        ((ToggleState) action).checked ^= true;
                        adapter.notifyItemUpdated(position, item);
                    }
                }
                return unit;
    }

    // was: case 5: {
    static Object kind5(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                BaseListFragment fragment = (BaseListFragment) target;
                ViewGroup group = (ViewGroup) object;
                ((Integer) object2).getClass();
                group.getClass();
                return fragment.createViewHolder(group);
    }

    // was: case 4: {
    static Object kind4(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                MultiSelectAdapter adapter = (MultiSelectAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                SelectableItem2 item = (SelectableItem2) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                if (item != null) {
                    // Flips the selection, then rebinds just this row with the checked payload
                    // instead of a full rebind.
                    item.checked ^= true;
                    Integer payload = adapter.checkedPayload;
                    adapter.observable.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
    }

    // was: case 2: {
    static Object kind2(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                BaseListAdapter adapter = (BasicComicListAdapter) target;
                View view = (View) object;
                int position = (Integer) object2;
                view.getClass();
                BasicComicListItem item = (BasicComicListItem) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                // The dialog opens only when the item has a detail with non-null text.
                if (item != null) {
                    BasicComicListItem detail = item.detail;
                    if (detail != null) {
                        String text = detail.text;
                        if (text != null) {
                            Context context = view.getContext();
                            context.getClass();
                            MhHelper.showMessageDialog(context, null, text, null, null, 106);
                        }
                    }
                }
                return unit;
    }

    // was: case 1: {
    static Object kind1(Object target, Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                SettingsListFragment fragment = (SettingsListFragmentBase) target;
                int position = (Integer) object;
                ((Integer) object2).getClass();
                MenuAdapter adapter = fragment.getAdapter();
                // Rebinds the single row at position with a partial payload. Does nothing while
                // the adapter is null.
                if (adapter != null) {
                    Integer payload = 1042;
                    adapter.notifyItemRangeChanged(position, 1, payload);
                }
                return unit;
    }

}
