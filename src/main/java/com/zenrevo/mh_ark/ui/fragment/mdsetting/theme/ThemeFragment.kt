package com.zenrevo.mh_ark.ui.fragment.mdsetting.theme

import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import unnamed.AppConfig
import unnamed.MDSingleSelectItemData
import unnamed.SettingItem
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.ThemeCheck
import unnamed.ThemeManager
import unnamed.ThemeUtils

/**
 * Night mode choices are always listed. The theme mode picker is added only when
 * ThemeCheck.isAvailable().
 */
class ThemeFragment : SettingsListFragment() {

    /**
     * There is one id per night mode option, paired with the night_mode and night_mode_value
     * arrays. onItemChanged relies on this list to recognise a night mode change.
     */
    val nightModeIds =
        arrayOf(
            R.id.night_mode_1,
            R.id.night_mode_2,
            R.id.night_mode_3,
        )

    override fun createState(): Any {
        val data = ArrayList<Any>()
        data.add(SettingItems.header(getString(R.string.app_config_item_1)))
        val mNightMode = resources.getStringArray(R.array.night_mode)
        val mNightModeValue = resources.getStringArray(R.array.night_mode_value)
        // Stored as text so it can be compared with the night_mode_value entries.
        val choiceInit = AppConfig.nightMode.toString()
        data.addAll(SettingItems.singleChoiceItems(nightModeIds, mNightMode, mNightModeValue, choiceInit, null))
        if (ThemeCheck.isAvailable()) {
            data.add(SettingItems.header(getString(R.string.app_config_item_8)))
            val title = getString(R.string.app_config_item_8)
            val themeMode = MDSingleSelectItemData()
            themeMode.value = AppConfig.themeMode
            data.add(SettingItems.singleSelectItem(R.id.setting_theme_mode, title, 0, 1, themeMode, null))
        }
        return data
    }

    override fun onItemChanged(settingItem: SettingItem) {
        val id = settingItem.id
        if (nightModeIds.contains(id)) {
            val item = settingItem.selectedOption() ?: return
            (item.value.toIntOrNull() ?: return).let { nightModeValue ->
                AppConfig.nightMode = nightModeValue
                ThemeUtils.applyNightMode(nightModeValue)
            }
        }else if(id ==  R.id.setting_theme_mode){
            val item = settingItem.extra as? MDSingleSelectItemData ?:return


            AppConfig.themeMode = item.value
            // Dropped so the theme cached for the old mode is not reused.
            ThemeManager.instance.cachedTheme = null
            // Recreate every live activity so the new theme is applied
            for ( ac in App.instance.activities) {
                // Activities that are already going away are skipped, because only live ones need
                // the new theme.
                if (ac.isFinishing || ac.isDestroyed) {
                    continue
                }
                // An IllegalStateException from one activity does not stop the rest from being
                // recreated.
                try {
                    ac.recreate()
                } catch (e: IllegalStateException) {
                  e.toString()
                }
            }
        }

    }

    override fun getTitleText(): String = getString(R.string.theme_setting)

}
