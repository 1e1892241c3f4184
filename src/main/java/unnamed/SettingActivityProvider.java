/*
 * Supplies one of three SettingActivity values chosen by index, calling e for 0, g for 1 and f for
 * any other index. Nothing is cached, so every invoke calls the activity again.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity;

public final class SettingActivityProvider extends w81 implements nr0 {
    public final int index;
    public final SettingActivity activity;

    public SettingActivityProvider(final SettingActivity activity, final int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return this.activity.e();
            }
            case 1: {
                return this.activity.g();
            }
            default: {
                return this.activity.f();
            }
        }
    }
}
