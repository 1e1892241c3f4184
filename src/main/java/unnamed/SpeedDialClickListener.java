/*
 * Click handler for a SpeedDialView whose behaviour is chosen by an action code fixed at
 * construction. Code 0 shows a brief pressed state on the label chip or the fab. Code 1 forwards
 * the current action item to the view's listener. Any other code forwards it only when the item's
 * label is enabled. Each branch does nothing when there is no current item or no listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewConfiguration;

public final class SpeedDialClickListener implements View.OnClickListener {
    public final int action;
    public final SpeedDialView speedDialView;

    public SpeedDialClickListener(SpeedDialView speedDialView, int action) {
        this.action = action;
        this.speedDialView = speedDialView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SpeedDialView speedDialView = this.speedDialView;
        switch (action) {
            case 0: {
                SpeedDialItemWrapper speedDialActionItem = speedDialView.getSpeedDialActionItem();
                // Presses the fab when labels are off and the label chip otherwise, then posts a
                // ViewPressRunnable with mode 2 on that same view after one tap timeout.
                if (speedDialActionItem == null || speedDialView.actionListener == null) return;
                if (!speedDialActionItem.labelEnabled) {
                    View fab = speedDialView.getFab();
                    fab.setPressed(true);
                    fab.postDelayed(new ViewPressRunnable(fab, 2), ViewConfiguration.getTapTimeout());
                    return;
                }
                View labelChip = speedDialView.getLabelChip();
                labelChip.setPressed(true);
                labelChip.postDelayed(new ViewPressRunnable(labelChip, 2), ViewConfiguration.getTapTimeout());
                return;
            }
            case 1: {
                SpeedDialItemWrapper speedDialActionItem = speedDialView.getSpeedDialActionItem();
                ActionListener actionListener = speedDialView.actionListener;
                if (speedDialActionItem == null || actionListener == null) return;
                actionListener.onActionSelected(speedDialActionItem);
                return;
            }
            default: {
                SpeedDialItemWrapper speedDialActionItem = speedDialView.getSpeedDialActionItem();
                ActionListener actionListener = speedDialView.actionListener;
                // Unlike code 1, this path also requires the item's label to be enabled before it
                // notifies the listener.
                if (speedDialActionItem == null || actionListener == null || !speedDialActionItem.labelEnabled) return;
                actionListener.onActionSelected(speedDialActionItem);
                return;
            }
        }
    }
}
