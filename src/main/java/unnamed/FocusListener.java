package unnamed;

import android.view.View;

import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.fragment.SearchFragment;

/**
 * One listener class serves three targets. kind decides how target is cast, so the two must always
 * be passed as a matching pair.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ClearIconDelegate clearDelegate = (ClearIconDelegate) obj;
                clearDelegate.updateIcon(clearDelegate.shouldShowIcon());
                return;
            case 1:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) obj;
                dropdownDelegate.editTextFocused = z;
                dropdownDelegate.refreshIcon();
                // Losing focus also unchecks the dropdown and clears popupDirty. Gaining focus
                // only refreshes the icon.
                if (!z) {
                    dropdownDelegate.setChecked(false);
                    dropdownDelegate.popupDirty = false;
                }
                return;
            default:
                MainActivity activity = (MainActivity) obj;
                int unused = MainActivity.DEFAULT_MODE;
                SearchFragment searchFragment = activity.getSearchFragment();
                // Reacts only to gaining focus, and resets search state only while the content
                // view is GONE (8).
                if (searchFragment != null && z) {
                    FragmentSearchBinding binding = searchFragment.getBinding();
                    if (((FragmentSearchBinding) binding).contentView.getVisibility() == 8) {
                        SearchFragment.resetSearchState(searchFragment, 2);
                        searchFragment.refreshEmptyFlag(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
