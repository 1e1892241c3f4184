package unnamed

import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment

/**
 * The buttons of ConfigSettingFragment's "save the changes?" dialog (FragmentActionRunnable#0):
 * kind 1 is "save", kind 0 "don't save". Either way the page is left afterwards.
 */
class ConfirmListener(private val fragment: ConfigSettingFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.reloadSettings(kind == 1)
    }
}
