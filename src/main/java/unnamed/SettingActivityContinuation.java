/*
 * Continuation for SettingActivity.setupWindowInsets. On resume it saves the result, sets the sign
 * bit of label, and calls setupWindowInsets again with false and itself.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity;

public final class SettingActivityContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final SettingActivity activity;

   public SettingActivityContinuation(SettingActivity activity, Continuation2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.activity.setupWindowInsets(false, this);
   }
}
