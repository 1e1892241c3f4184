/*
 * Dialog button handler that picks its action from type: types 0 and 1 hold the DialogHost only
 * weakly and do nothing once it has been collected, while type 2 holds a PopupFragment directly
 * and closes that fragment's dialog host.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * A WeakReference does not keep the host reachable, which is why onClick checks get() for null
     * before acting.
     */
    public DialogClickListener(DialogHost host, int type) {
        this.type = type;
        switch (type) {
            case 0:
                this.target = new WeakReference(host);
                break;
            case 1:
                this.target = new WeakReference(host);
                break;
            default:
                this.target = new WeakReference(host);
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                Object obj = this.target;
                if (((WeakReference) obj).get() != null) {
                    DialogHost host = (DialogHost) ((WeakReference) obj).get();
                    // Creates resultValue if it is still null, so the first confirming click also
                    // initialises it, then posts TRUE to it.
                    if (host.resultValue == null) {
                        host.resultValue = new LiveValue();
                    }
                    DialogHost.postValue(host.resultValue, Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                Object obj2 = this.target;
                if (((WeakReference) obj2).get() != null) {
                    DialogHost host2 = (DialogHost) ((WeakReference) obj2).get();
                    host2.close(true);
                    return;
                }
                return;
            default:
                // Type 2 comes from the PopupFragment constructor below, where target is the
                // fragment itself rather than a reference.
                PopupFragment fragment = (PopupFragment) this.target;
                fragment.dialogHost.close(true);
                return;
        }
    }

    public DialogClickListener(PopupFragment target) {
        this.type = 2;
        this.target = target;
    }
}
