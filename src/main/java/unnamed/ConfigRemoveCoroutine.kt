/*
 * Wraps fragment actions for one config. The two invoke variants differ only in the flag passed to
 * showSuccessWhenDone, and remove deletes the config by id.
 */
package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mhview.databean.room.config.MHConfigBean

class ConfigRemoveCoroutine(
    private val fragment: ConfigListFragment,
    private val bean: MHConfigBean
) {

    suspend operator fun invoke() {
        with(ConfigListFragment) { fragment.showSuccessWhenDone(bean.configId, true) }
    }

    suspend fun invokeWithoutFlag() {
        with(ConfigListFragment) { fragment.showSuccessWhenDone(bean.configId, false) }
    }

    suspend fun remove() {
        // A false result from deleteConfig shows no toast.
        if (MhDataRepository.deleteConfig(bean.configId)) {
            fragment.showToast(R.string.remove_success)
        }
    }
}
