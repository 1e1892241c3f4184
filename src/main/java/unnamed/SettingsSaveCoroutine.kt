/*
 * Suspend steps run after a save choice. One toggles a reader favorite, one finishes the config
 * screen, and one finishes the hide-tab screen. The two screen helpers always turn off their back
 * hook before leaving, so their own back press or navigateUp is not held back by it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.zenrevo.mh_ark.ui.activity.config.ConfigActivity
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.HideTabFragment
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import androidx.navigation.fragment.findNavController

internal suspend inline fun ReaderViewModel.saveFavorite(
    isFavorite: Boolean,
) {
    val index = getSettings().id
    // The repository stores the negation of isFavorite under the settings id.
    if (isFavorite) {
        MhDataRepository.setFavorite(index, false)
    } else {
        MhDataRepository.setFavorite(index, true)
    }
    AnalyticsLogger.log(-2L, false)
}

internal suspend inline fun ConfigSettingFragment.saveConfig(
    isSaved: Boolean,
) {
    if (!isSaved) {
        // The hook is disabled first; otherwise the back press issued next would reach the same
        // enabled callback again.
        backCallback?.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        return
    }
    // changed is read only after syncConfigs finishes behind the loading dialog. RESULT_OK with
    // the result bean is set only when changed is true.
    MhHelper.showLoading(requireContext()) { viewModel.syncConfigs() }
    if (viewModel.changed) {
        val defaultConfig: MHConfigBean = viewModel.defaultConfig
        val config: MHConfigBean? = viewModel.modeConfig
        (activity as? ConfigActivity)?.setResult(Activity.RESULT_OK,
            Intent().putExtra("result_bean", ResultBean(defaultConfig, config)))
    }
    // With the hook off, back leaves the start page and so the activity.
    backCallback?.isEnabled = false
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

internal suspend inline fun HideTabFragment.saveHideTab(
    isSaved: Boolean,
) {
    if (isSaved) {
        MhHelper.showLoading(requireContext()) { viewModel.loadState() }
    }
    // The hook is disabled whether or not the state was reloaded.
    backCallback.isEnabled = false
    findNavController().navigateUp()
}
