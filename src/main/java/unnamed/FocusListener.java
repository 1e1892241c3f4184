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
            // Kinds 0 and 1 were Material's own focus listeners, merged into this class by the
            // shrinker: TextInputLayout's clear-text and dropdown end icons
            // (ClearTextEndIconDelegate, DropdownMenuEndIconDelegate, package-private in
            // com.google.android.material.textfield, which runs them itself; their lines are kept in
            // FocusListenerLibraryInternals.java, left out of the build). Only kind 2 is the
            // app's.
            default:
                MainActivity activity = (MainActivity) obj;
                int unused = MainActivity.DEFAULT_MODE;
                SearchFragment searchFragment = activity.getSearchFragment();
                // Reacts only to gaining focus, and resets search state only while the content
                // view is GONE (8).
                if (searchFragment != null && z) {
                    FragmentSearchBinding binding = searchFragment.getBinding();
                    if (((FragmentSearchBinding) binding).getContentView().getVisibility() == 8) {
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
