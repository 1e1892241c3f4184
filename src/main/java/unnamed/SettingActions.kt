package unnamed

import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mhview.databean.room.config.MHConfigBean

/**
 * Confirmed actions of ConfigSettingFragment's dialogs. Kind 2 is the toolbar's "reinit"
 * (CallbackDispatcher#4): the config being edited gets every reading setting back at its
 * default, keeping its id, name and default flags; it is stored when the page is left with "save".
 */
class SettingActions(private val fragment: ConfigSettingFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                val current = fragment.viewModel.configForType ?: return
                fragment.viewModel.setConfig(
                    MHConfigBean(current.name, current.isDefault, current.isDefaultH, configId = current.configId)
                )
                fragment.refresh()
            }
            else -> throw IllegalStateException("SettingActions kind $kind")
        }
    }
}
