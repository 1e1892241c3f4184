/*
 * Serves four callbacks chosen by kind for the hide-tab settings screen. Kind 0 handles a
 * submitted item: for its first action it switches the view model to password hiding, stores the
 * value and refreshes the password menu item with a kind 3 callback. The other kinds each sync one
 * menu item's check mark and visibility with the view model and return whether anything changed.
 */
package unnamed;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.HideTabFragment;

public final class HideTabCallback implements DbTask {
    public final int kind;
    public final HideTabFragment fragment;

    public HideTabCallback(HideTabFragment hideTabFragment, int i) {
        this.kind = i;
        this.fragment = hideTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean changed = false;
        HideTabFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                ItemWithTabAlt item = (ItemWithTabAlt) obj;
                // Action ordinal 0 sets the password. Ordinal 1 does nothing but still returns
                // UnitValue.INSTANCE. Any other ordinal goes to Checks.unreachable.
                int ordinal = item.action.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Checks.unreachable();
                        return null;
                    }
                } else {
                    ComicRequestState viewModel = fragment.getViewModel();
                    viewModel.setMode(TabHideType.PASSWORD);
                    // The mode is set before the password is stored, and then the password menu
                    // item is re-evaluated with the kind 3 logic.
                    viewModel.state.password = item.value;
                    fragment.updateMenuItem(R.id.hide_tab_type_password, new HideTabCallback(fragment, 3));
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                MenuItem2 menuItem = (MenuItem2) obj;
                CheckState checkState = menuItem.getCheckState();
                // An item without a check state is left untouched and reports false.
                if (checkState != null) {
                    // The item is checked only when the current hide type is FINGERPRINT.
                    boolean isFingerprint = fragment.getViewModel().state.hideType == TabHideType.FINGERPRINT;
                    if (checkState.checked != isFingerprint) {
                        checkState.checked = isFingerprint;
                        changed = true;
                    }
                    // Visibility follows isVisibleMode, and it is written only when it differs so
                    // that changed stays accurate.
                    boolean isVisibleMode = fragment.getViewModel().isVisibleMode();
                    if (menuItem.isShown() != isVisibleMode) {
                        menuItem.setShown(isVisibleMode);
                        changed = true;
                    }
                }
                // True means the check mark, the visibility or both were altered.
                return Boolean.valueOf(changed);
            }
            case 2: {
                MenuItem2 menuItem = (MenuItem2) obj;
                CheckState checkState = menuItem.getCheckState();
                if (checkState != null) {
                    // The check mark mirrors the state's optionEnabled flag.
                    boolean optionEnabled = fragment.getViewModel().state.optionEnabled;
                    if (checkState.checked != optionEnabled) {
                        checkState.checked = optionEnabled;
                        changed = true;
                    }
                    boolean isVisibleMode = fragment.getViewModel().isVisibleMode();
                    if (menuItem.isShown() != isVisibleMode) {
                        menuItem.setShown(isVisibleMode);
                        changed = true;
                    }
                }
                return Boolean.valueOf(changed);
            }
            default: {
                MenuItem2 menuItem = (MenuItem2) obj;
                CheckState checkState = menuItem.getCheckState();
                if (checkState != null) {
                    // Kind 3 and any other kind check the item when the view model is in hidden
                    // mode.
                    boolean isHiddenMode = fragment.getViewModel().isHiddenMode();
                    if (checkState.checked != isHiddenMode) {
                        checkState.checked = isHiddenMode;
                        changed = true;
                    }
                    boolean isVisibleMode = fragment.getViewModel().isVisibleMode();
                    if (menuItem.isShown() != isVisibleMode) {
                        menuItem.setShown(isVisibleMode);
                        changed = true;
                    }
                }
                return Boolean.valueOf(changed);
            }
        }
    }
}
