package unnamed

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.launch

/**
 * The row menu (R.menu.config_setting_item) of one config in ConfigListFragment: rename, use for
 * horizontal reading or stop it, delete. DispatchFunction#9 has already hidden the items that do
 * not apply to [bean] (the default config cannot be deleted). The list follows the table by itself.
 */
class ItemDispatcher(private val fragment: ConfigListFragment, private val bean: MHConfigBean) : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        val configDao = MHDatabase.getInstance().mhConfigDao()
        when (item.itemId) {
            R.id.rename_config -> {
                val context = fragment.requireContext()
                MhHelper.showInputDialog(context, context.getString(R.string.config_rename), context.getString(R.string.name), bean.name, { name ->
                    scope.launch {
                        // Nothing is shown when the rename reports false.
                        if (name != bean.name && MhDataRepository.updateConfigName(bean.configId, name)) {
                            fragment.showToast(R.string.rename_success)
                        }
                    }
                }, 0)
            }
            R.id.default_h_config -> scope.launch {
                // One config at most is the horizontal default.
                configDao.clearDefaultH()
                if (configDao.setDefaultH(bean.configId) > 0) fragment.showToast(R.string.action_success)
            }
            R.id.remove_default_h_config -> scope.launch {
                if (configDao.clearDefaultH() > 0) fragment.showToast(R.string.action_success)
            }
            R.id.remove_config -> {
                if (!bean.isDefault) scope.launch { ConfigRemoveCoroutine(fragment, bean).remove() }
            }
            else -> return false
        }
        return true
    }
}
