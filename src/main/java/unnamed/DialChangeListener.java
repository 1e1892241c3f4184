package unnamed;

import android.content.Intent;

import com.leinardi.android.speeddial.SpeedDialView;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity;

/**
 * The speed dial's main button: on the empty All tab it is the "+" button, which opens settings
 * at the local warehouses (launchSettingsIfNeeded, true = handled); otherwise it opens or closes
 * the dial. The body is the lambda the compiler had merged into DynamicHolder (owner: the
 * MainBinding, state: the MainActivity).
 */
public final class DialChangeListener implements SpeedDialView.OnChangeListener {
   public final Object owner;
   public final Object state;

   public DialChangeListener(MainBinding binding, MainActivity activity) {
      this.owner = binding;
      this.state = activity;
   }

   @Override
   public boolean onMainActionSelected() {
      return launchSettingsIfNeeded();
   }

   @Override
   public void onToggleChanged(boolean isOpen) {
   }

   /**
    * Haptic feedback always fires first. The result is true while the model is not ready and when
    * the settings screen is started. It is false only when the model is ready and the warehouse is
    * not to be shown.
    */
   public boolean launchSettingsIfNeeded() {
      HapticHelper.perform(((MainBinding) this.owner).menuView, 6);
      MainActivity activity = (MainActivity) this.state;
      if (activity.getMainModel().isReady()) {
         if (activity.getMainModel().showWarehouse) {
            Intent intent = new Intent(activity, SettingActivity.class);
            intent.putExtra("fragmentAction", R.id.action_mainSettingFragment_to_locWarehouseFragment);
            activity.startActivity(intent);
            return true;
         }
         return false;
      }
      return true;
   }
}
