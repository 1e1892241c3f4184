package com.zenrevo.mh_ark.ui.fragment.mdsetting.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.google.android.material.color.DynamicColors
import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import unnamed.AppConfig
import unnamed.ColorDialogButtonListener
import unnamed.ColorPickerDialogFragment
import unnamed.ColorPickerViewModel
import unnamed.MDSingleSelectItemData
import unnamed.MenuItem2
import unnamed.SettingItems
import unnamed.SettingsListFragment

/**
 * Night mode choices are always listed. The theme mode picker is added only when dynamic
 * colour is available (DynamicColors.isDynamicColorAvailable()). Its value is the theme's seed
 * colour (AppConfig.themeColor, 0 for the system's colours), chosen in ColorPickerDialogFragment.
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
        val choiceInit = AppConfig.INSTANCE.nightMode.toString()
        data.addAll(SettingItems.singleChoiceItems(nightModeIds, mNightMode, mNightModeValue, choiceInit, null))
        if (DynamicColors.isDynamicColorAvailable()) {
            data.add(SettingItems.header(getString(R.string.app_config_item_8)))
            val title = getString(R.string.app_config_item_8)
            val themeMode = MDSingleSelectItemData()
            themeMode.value = AppConfig.INSTANCE.themeColor.toString()
            data.add(SettingItems.singleSelectItem(R.id.setting_theme_mode, title, 0, 1, themeMode, null))
        }
        return data
    }

    /** The colour picker's answer applies the new seed colour. */
    override suspend fun applyInsetsSuspend(isFullscreen: Boolean) {
        super.applyInsetsSuspend(isFullscreen)
        // Replaces the base listener for the same key, so the list is reloaded here too.
        childFragmentManager.setFragmentResultListener(ColorDialogButtonListener.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val item = MDSingleSelectItemData()
            item.value = result.getInt(ColorPickerViewModel.KEY_COLOR).toString()
            applyThemeMode(item)
            loadData()
        }
    }

    override fun onItemChanged(settingItem: MenuItem2) {
        val id = settingItem.id
        if (nightModeIds.contains(id)) {
            val item = settingItem.selectedOption() ?: return
            (item.value.toIntOrNull() ?: return).let { nightModeValue ->
                AppConfig.INSTANCE.nightMode = nightModeValue
                AppCompatDelegate.setDefaultNightMode(nightModeValue)
            }
        }else if(id ==  R.id.setting_theme_mode){
            val item = settingItem.extra as? MDSingleSelectItemData ?:return
            // The row stays unselected so that every tap opens the picker again.
            item.isSelect = false
            val picker = ColorPickerDialogFragment()
            picker.arguments = bundleOf(
                ColorPickerViewModel.KEY_TITLE to getString(R.string.app_config_item_5),
                ColorPickerViewModel.KEY_COLOR to (item.value.toIntOrNull() ?: 0),
            )
            picker.show(childFragmentManager, ColorPickerDialogFragment::class.java.name)
        }

    }

    /** Keeps the seed colour [item] holds and recreates the activities in the new colours. */
    fun applyThemeMode(item: MDSingleSelectItemData) {
        run {
            AppConfig.INSTANCE.themeColor = item.value.toIntOrNull() ?: 0
            // Dropped so the theme cached for the old mode is not reused.
            App.instance.themeCache = null
            // Recreate every live activity so the new theme is applied
            for ( ac in App.instance.activities.toList()) {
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
