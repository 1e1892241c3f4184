package unnamed;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigShowTypeFragment;

/**
 * Type 0 edits the summary of the second double-page show type item. Any other type tags show type
 * 3 as horizontal-scroll only, and only when h() is true.
 */
public final class ShowTypeConfigAction implements pr0 {
    public final int type;
    public final ConfigShowTypeFragment fragment;

    public ShowTypeConfigAction(ConfigShowTypeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        af3 unit = af3.a;
        ConfigShowTypeFragment fragment = this.fragment;

        switch (this.type) {
            case 0:
                MenuItem2 item = (MenuItem2) obj;
                Integer i = item.id;
                // Items with a null id are left unchanged.
                if (i != null && i == R.id.config_double_page_show_type_2) {
                    item.summary = fragment.r(R.string.double_page_show_type_2_summary);
                }
                break;
            default:
                MenuItem2 item2 = (MenuItem2) obj;
                if (fragment.getViewModel().h()) {
                    Integer i2 = item2.id;
                    if (i2 != null && i2 == R.id.config_show_type_3) {
                        item2.extraSummary = new SettingSummary(fragment.r(R.string.only_h_scroll));
                    }
                }
                break;
        }
        return unit;
    }
}
