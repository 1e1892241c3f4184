/*
 * Runs one of two popup steps on a PopupController: kind 0 dismisses the popup and clears its
 * state, and any other kind shows its window with an optional fade-in.
 */
package unnamed;

public final class PopupRunnable implements Runnable {
    public final int kind;
    public final PopupController owner;

    public PopupRunnable(PopupController owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PopupController popupController = this.owner;
        switch (i) {
            case 0:
                // Bits 1 and 4096 of flags each trigger their own dismissWith call, so when both
                // are set both calls run, first with 0 and then with 108.
                if ((popupController.flags & 1) != 0) {
                    popupController.dismissWith(0);
                }
                if ((popupController.flags & 4096) != 0) {
                    popupController.dismissWith(108);
                }
                // showing and flags are cleared only after both bit checks have read flags.
                popupController.showing = false;
                popupController.flags = 0;
                return;
            default:
                popupController.popupWindow.showAtLocation(popupController.contentView, 55, 0, 0);
                ViewAnimator viewAnimator = popupController.animator;
                if (viewAnimator != null) {
                    // A fade still running from an earlier show is cancelled before the new one
                    // starts.
                    viewAnimator.cancel();
                }
                // When animation is off or layoutView is missing or not yet laid out, the content
                // appears at once, fully opaque.
                if (!popupController.animate || popupController.layoutView == null || !popupController.layoutView.isLaidOut()) {
                    popupController.contentView.setAlpha(1.0f);
                    popupController.contentView.setVisibility(0);
                    return;
                }
                popupController.contentView.setAlpha(0.0f);
                ViewAnimator animate = ViewTagStore.animate(popupController.contentView);
                animate.alpha(1.0f);
                popupController.animator = animate;
                // The end listener receives this runnable and is attached to the fade from alpha 0
                // to 1.
                animate.setListener(new AnimationEndListener(0, this));
                return;
        }
    }
}
