package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mhview.databean.room.config.MHConfigBean

class ConfigRemoveCoroutine(
    private val fragment: ConfigListFragment,
    private val bean: MHConfigBean
) {

    suspend operator fun invoke() {
        // Differs from invokeWithoutFlag only in the boolean passed to showSuccessWhenDone.
        ConfigListFragment.showSuccessWhenDone(fragment, bean.id, true)
    }

    suspend fun invokeWithoutFlag() {
        ConfigListFragment.showSuccessWhenDone(fragment, bean.id, false)
    }

    suspend fun remove() {
        // The toast appears only when deletion succeeds; a failure shows nothing.
        if (MhDataRepository.deleteConfig(bean.id)) {
            fragment.showToast(R.string.remove_success)
        }
    }
}
