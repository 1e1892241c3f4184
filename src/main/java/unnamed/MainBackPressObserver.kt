package unnamed

import androidx.activity.OnBackPressedCallback
import com.zenrevo.mh_ark.ui.MainActivity

/**
 * Back on the main screen, second step: from the TAB page it returns to HOME; on HOME the press
 * goes on to the activity (which finishes).
 */
class MainBackPressObserver(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!activity.getViewModel().isHomePage()) {
            activity.selectTab(HomeTab.HOME, false)
            return
        }
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
