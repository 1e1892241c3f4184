package unnamed

import com.google.android.material.badge.BadgeDrawable
import android.content.Context

/**
 * The badge of the search bar's settings item, made on first use. [count] is the number it shows
 * (MainDrawerViewModel.badgeCount: the settings not yet looked at); 0 hides it.
 */
class FabStateLazy(private val activity: Context) {
    val badge: BadgeDrawable by lazy { BadgeDrawable.create(activity) }

    var count = 0
        set(value) {
            field = value
            badge.number = value
            badge.isVisible = value > 0
        }

    /** Shows or hides the badge without changing its count (MainActivityAction 2). */
    fun setVisible(visible: Boolean) {
        badge.isVisible = visible
    }
}
