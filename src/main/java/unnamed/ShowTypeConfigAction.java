/*
 * Adjusts one menu item's summary in the show-type settings, with type choosing the rule. Type 0
 * sets the double-page summary on the config_double_page_show_type_2 item. Any other type sets the
 * only_h_scroll summary on config_show_type_3, but only while the view model reports a vertical
 * line. Other items pass through unchanged.
 */
package unnamed;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigShowTypeFragment;

public final class ShowTypeConfigAction implements kotlin.jvm.functions.Function1<MenuItem2, kotlin.Unit> {
    public final int type;
    public final ConfigShowTypeFragment fragment;

    public ShowTypeConfigAction(ConfigShowTypeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(MenuItem2 obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConfigShowTypeFragment fragment = this.fragment;

        switch (this.type) {
            case 0:
                MenuItem2 item = obj;
                Integer i = item.id;
                // The null check keeps an item without an id from throwing when the boxed id is
                // unboxed for the comparison.
                if (i != null && i == R.id.config_double_page_show_type_2) {
                    item.summary = fragment.getString(R.string.double_page_show_type_2_summary);
                }
                break;
            default:
                MenuItem2 item2 = obj;
                if (fragment.getViewModel().isVerticalLine()) {
                    Integer i2 = item2.id;
                    if (i2 != null && i2 == R.id.config_show_type_3) {
                        item2.summary = fragment.getString(R.string.only_h_scroll);
                    }
                }
                break;
        }
        return unit;
    }
}
