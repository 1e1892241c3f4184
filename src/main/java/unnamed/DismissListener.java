/*
 * Clears the shared MhHelper.dialog reference when the dialog it listens to is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MhHelper.dialog = null;
    }
}
