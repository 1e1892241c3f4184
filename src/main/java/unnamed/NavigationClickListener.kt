package unnamed

import android.view.View
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment

/**
 * One click listener class for several screens: [kind] picks the action and [target] is cast to
 * the type that action needs.
 *
 * - 3: ConfigSettingFragment's add icon (the navigation slot in reader mode) adds a config.
 * - 18: SettingActivity's add button runs the current page's add action (SettingActivity.adapter,
 *   set by SettingPageBase while a list page shows the button).
 *
 * The other kinds (5 FileViewFragment's apply, 8
 * MHClickFlipTipView, 19 WarehouseManagerFragment's save) are added with their screens.
 */
class NavigationClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as ConfigSettingFragment).addConfig()
            18 -> (target as SettingActivity).adapter?.invoke()
            else -> throw IllegalStateException("NavigationClickListener kind $kind has no action yet")
        }
    }
}
