package unnamed

import androidx.appcompat.widget.Toolbar
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils

/**
 * Posted once the search bar is laid out: attaches the settings badge to the menu item [itemId].
 */
class MenuItemRunnable(private val toolbar: Toolbar, private val itemId: Int, private val state: FabStateLazy) : Runnable {
    @OptIn(ExperimentalBadgeUtils::class)
    override fun run() {
        state.badge.isVisible = state.count > 0
        BadgeUtils.attachBadgeDrawable(state.badge, toolbar, itemId)
    }
}
