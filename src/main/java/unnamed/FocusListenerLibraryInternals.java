// Decompiled library internals that R8 had merged into FocusListener (its kinds 0 and 1): the focus
// listeners of Material's TextInputLayout end icons, ClearTextEndIconDelegate and
// DropdownMenuEndIconDelegate. Those classes are package-private in
// com.google.android.material.textfield, which runs these listeners itself; nothing in the app
// makes a FocusListener of kind 0 or 1. This file is left out of the build (build/excluded.txt).
// The lines are kept as they stood in FocusListener.java.
package unnamed;

import android.view.View;

final class FocusListenerLibraryInternals implements View.OnFocusChangeListener {
    final int kind;
    final Object target;

    FocusListenerLibraryInternals(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        Object obj = this.target;
        switch (this.kind) {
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
        }
    }
}
