package unnamed

import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment

/**
 * The extra button of the "select config" dialog (SuspendLambdaTask#16), offered for the config of
 * horizontal reading. Kind 1, "apply_v_config": horizontal reading uses the default config again,
 * so no config of its own stays selected.
 */
class ApplyConfigAction(private val kind: Int, private val fragment: ConfigSettingFragment) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                fragment.viewModel.setConfig(null)
                fragment.refresh()
            }
            else -> throw IllegalStateException("ApplyConfigAction kind $kind")
        }
    }
}
