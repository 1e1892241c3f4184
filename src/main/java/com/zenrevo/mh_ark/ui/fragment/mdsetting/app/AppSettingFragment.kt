/*
 * Builds the app settings list and writes user changes back to AppConfig.INSTANCE. createState
 * reads the current AppConfig values into a flat list of three groups: a theme row, a comic group
 * and an app group. onItemChanged copies an edited switch or list value back into the matching
 * AppConfig property, selected by item id. onItemClick only handles the cache row, which opens
 * CacheActivity. The theme row instead carries a navigation action id in its data.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.app

import android.content.Intent
import android.view.View
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.activity.cache.CacheActivity
import unnamed.AppConfig
import unnamed.MenuItem2
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsListData
import unnamed.settingsMenuData
import java.util.ArrayList

class AppSettingFragment : SettingsListFragment() {
    /**
     * An item whose switchData() or listData() returns null leaves AppConfig untouched. Ids not
     * listed here are ignored.
     */
    override fun onItemChanged(setting: MenuItem2): Unit {
        when (setting.itemId) {
            R.id.setting_skip_comic_detail -> {
                setting.switchData()?.let { AppConfig.INSTANCE.isSkipComicDetail = it.value }
            }

            R.id.setting_skip_comic_detail_show_util_ui -> {
                setting.switchData()?.let { AppConfig.INSTANCE.isSkipComicDetailShowUtilUi = it.value }
            }

            R.id.setting_haptic_feedback -> {
                setting.switchData()?.let { AppConfig.INSTANCE.isHapticFeedback = it.value }
            }

            R.id.setting_sync_date_mode -> {
                // The list value is the option string set up in createState. "1" is stored as 1,
                // while a non-numeric string such as "x" gives null and is skipped.
                val syncDateMode = setting.listData()?.value?.toIntOrNull()
                if (syncDateMode != null)
                    AppConfig.INSTANCE.syncDateMode = syncDateMode
            }
        }
    }

    override fun onItemClick(view: View, position: Int, setting: MenuItem2) {
        when (setting.itemId) {
            // This row was built with a null action, so the click is the only thing that opens the
            // cache screen.
            R.id.setting_app_cache -> {
                val context = requireContext()
                val intent = Intent()
                intent.setClass(context, CacheActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
    override fun getTitleText(): String {
        return getString(R.string.main_setting_app)
    }

    /**
     * Headers are not counted in a group's positions. For example, the comic group holds a header
     * plus rows at positions 0 and 1 of 2.
     */
    override fun createState(): Any {
        val list = ArrayList<MenuItem2>()
        val themeGroup = ArrayList<MenuItem2>()
        themeGroup.add(
            settingsMenuData(
                R.id.setting_theme,
                getString(R.string.theme_setting),
                R.id.action_appSettingFragment_to_themeFragment,
                position = 0,
                groupSize = 1
            )
        )
        list.addAll(themeGroup)
        val comicGroup = ArrayList<MenuItem2>()
        comicGroup.add(settingsHeaderData(getString(R.string.mh_app_setting_category_2)))
        comicGroup.add(
            settingsData(
                R.id.setting_skip_comic_detail,
                getString(R.string.app_config_item_6),
                0,
                2,
                SwitchItemData(AppConfig.INSTANCE.isSkipComicDetail),
                null
            )
        )
        comicGroup.add(
            settingsData(
                R.id.setting_skip_comic_detail_show_util_ui,
                getString(R.string.app_config_item_9),
                1,
                2,
                SwitchItemData(AppConfig.INSTANCE.isSkipComicDetailShowUtilUi),
                null
            )
        )
        list.addAll(comicGroup)
        val appGroup = ArrayList<MenuItem2>()
        appGroup.add(settingsHeaderData(getString(R.string.mh_app_setting_category_3)))
        appGroup.add(
            settingsMenuData(
                R.id.setting_app_cache,
                getString(R.string.mh_app_setting_category_4),
                null,
                position = 0,
                groupSize = 3
            )
        )
        appGroup.add(
            settingsData(
                R.id.setting_haptic_feedback,
                getString(R.string.app_config_item_2),
                1,
                3,
                SwitchItemData(AppConfig.INSTANCE.isHapticFeedback),
                null
            )
        )
        // The current mode is passed as its string form so it can be matched against the value
        // array. The labels array and the values array are parallel, one entry per option.
        appGroup.add(
            settingsListData(
                R.id.setting_sync_date_mode,
                getString(R.string.app_config_item_4),
                AppConfig.INSTANCE.syncDateMode.toString(),
                resources.getStringArray(R.array.sync_date_mode).asList(),
                resources.getStringArray(R.array.sync_date_mode_value).asList(),
                2,
                3
            )
        )
        list.addAll(appGroup)
        // The list is returned as Any, and the base SettingsListFragment is what consumes it.
        return list
    }
}
