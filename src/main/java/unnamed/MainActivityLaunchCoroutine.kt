/*
 * Holds MainActivity's two start actions: choosing the opening tab from the saved default tab id,
 * and replacing any loading dialog with a fresh one. loading works as a once-only flag: tab
 * selection runs only while it is not true and sets it afterwards, so a second call returns at
 * once.
 */
package unnamed

import com.zenrevo.mh_ark.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

public suspend fun launchTabSelection(activity: MainActivity) {
    val viewModel = activity.getViewModel()
    val tabs = viewModel.tabs
    val loading = viewModel.loading
    if (loading.value == true) {
        return
    }

    if (loading.value != true) {
        // Ids -1 to -4 pick the fixed tabs by position (-2 gives tabs[1]); any other id is looked
        // up among the menu items.
        when (val tabId = AppConfig.INSTANCE.defaultTabId) {
            -1L -> viewModel.setCurrentTab(tabs[0], false)
            -2L -> viewModel.setCurrentTab(tabs[1], false)
            -3L -> viewModel.setCurrentTab(tabs[2], false)
            -4L -> viewModel.setCurrentTab(tabs[3], false)
            else -> {
                val menu = viewModel.menuItems.value.orEmpty().firstOrNull { it.id == tabId }
                if (menu != null) {
                    viewModel.setCurrentTab(menu, false)
                } else {
                    // An id with no matching menu item is reset to -1, so later launches go
                    // straight to tabs[0].
                    AppConfig.INSTANCE.setDefaultTabId(-1L)
                    viewModel.setCurrentTab(tabs[0], false)
                }
            }
        }
    }

    loading.value = true
    MainActivity.showHistoryIfAny(activity)
}
public suspend fun launchHomeRefresh(activity: MainActivity) {
    // The old dialog is dismissed before the new loading dialog is shown, and the activity is then
    // told that it is showing.
    LoadingHelper.dismissDialog(false)
    LoadingHelper.showLoading(activity, LoadingOptions(1, 1, null))
    MainActivity.onLoadingShown(activity)
}

/**
 * The start work MainActivityAction launches in the activity's scope: kind 0 selects the default
 * tab (launchTabSelection, which then offers the scan-changes dialog), kind 1 is launchHomeRefresh.
 */
class MainActivityLaunchCoroutine(
    private val activity: MainActivity,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Every kind other than 0, not just 1, runs launchHomeRefresh.
            0 -> launchTabSelection(activity)
            else -> launchHomeRefresh(activity)
        }
    }
}
