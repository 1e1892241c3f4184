/*
 * The top-level settings page. createState builds a fixed list of three categories, each followed
 * by navigation or action items. Each item carries its position and its group size, so items know
 * where they sit in their group. The list is rebuilt through loadData whenever the font size or
 * theme LiveData changes. Only the privacy item has click handling here: it either opens a web
 * page or shows the privacy dialog, depending on whether the user has agreed.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting

import android.content.Intent
import android.net.Uri
import android.view.View
import unnamed.AppSettings
import unnamed.IconData
import unnamed.MenuItem2
import unnamed.MhHelper
import unnamed.SettingItems
import unnamed.SettingsListFragment

class MainSettingFragment : SettingsListFragment() {

    override suspend fun applyInsetsSuspend(isFullscreen: Boolean) {
        super.applyInsetsSuspend(isFullscreen)
        // Both observers are tied to the view lifecycle. If a LiveData already holds a value, it
        // triggers loadData once when the view becomes active, so the list may load twice on
        // start.
        AppSettings.fontSizeLive.observe(viewLifecycleOwner) { loadData() }
        AppSettings.themeLive.observe(viewLifecycleOwner) { loadData() }
    }

    /**
     * A fresh list is built on each call, so a rebuild picks up strings and settings as they are
     * now.
     */
    override fun createState(): Any {
        // Within each group, position runs from 0 to groupSize - 1. For example, the first
        // category has groupSize 2 with positions 0 and 1, and the second has groupSize 3 with
        // positions 0, 1 and 2.
        return mutableListOf(
            SettingItems.category(getString(com.zenrevo.mh_ark.R.string.main_setting_category_1)),
            SettingItems.navItem(
                com.zenrevo.mh_ark.R.id.setting_warehouse_manage,
                getString(com.zenrevo.mh_ark.R.string.main_setting_warehouse),
                com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_locWarehouseFragment,
                icon = com.zenrevo.mh_ark.R.drawable.ic_warehouse,
                position = 0,
                groupSize = 2
            ),
            SettingItems.actionItem(
                com.zenrevo.mh_ark.R.id.setting_remote_warehouse_manage,
                getString(com.zenrevo.mh_ark.R.string.main_setting_remote_warehouse),
                1,
                2,
                IconData(
                    com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_remoteWarehouseFragment,
                    com.zenrevo.mh_ark.R.drawable.ic_remote_warehouse
                ),
                getString(com.zenrevo.mh_ark.R.string.main_setting_remote_warehouse_summary)
            ),
            SettingItems.category(getString(com.zenrevo.mh_ark.R.string.main_setting_category_2)),
            SettingItems.navItem(
                com.zenrevo.mh_ark.R.id.setting_tab_manage,
                getString(com.zenrevo.mh_ark.R.string.main_setting_bookcase),
                com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_tabListFragment,
                icon = com.zenrevo.mh_ark.R.drawable.ic_tab_setting,
                position = 0,
                groupSize = 3
            ),
            SettingItems.navItem(
                com.zenrevo.mh_ark.R.id.setting_tag_manage,
                getString(com.zenrevo.mh_ark.R.string.main_setting_tag),
                com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_tagListFragment,
                icon = com.zenrevo.mh_ark.R.drawable.ic_tag,
                position = 1,
                groupSize = 3
            ),
            SettingItems.navItem(
                com.zenrevo.mh_ark.R.id.setting_config_manage,
                getString(com.zenrevo.mh_ark.R.string.main_setting_config),
                com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_configListFragment,
                icon = com.zenrevo.mh_ark.R.drawable.ic_mhview_setting,
                position = 2,
                groupSize = 3
            ),
            SettingItems.category(getString(com.zenrevo.mh_ark.R.string.main_setting_category_3)),
            SettingItems.navItem(
                com.zenrevo.mh_ark.R.id.setting_app_setting,
                getString(com.zenrevo.mh_ark.R.string.main_setting_app),
                com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_appSettingFragment,
                icon = com.zenrevo.mh_ark.R.drawable.ic_setting,
                position = 0,
                groupSize = 3
            ),
            SettingItems.actionItem(
                com.zenrevo.mh_ark.R.id.setting_privacy,
                getString(com.zenrevo.mh_ark.R.string.privacy_title),
                1,
                3,
                IconData(null, com.zenrevo.mh_ark.R.drawable.ic_privacy).apply {
                    // The privacy IconData has a null first argument, where the other action item
                    // passes a navigation action id; its tap is handled in onItemClick instead.
                    style = 0
                },
                null
            ),
            SettingItems.actionItem(
                com.zenrevo.mh_ark.R.id.setting_about,
                getString(com.zenrevo.mh_ark.R.string.about),
                2,
                3,
                IconData(
                    com.zenrevo.mh_ark.R.id.action_mainSettingFragment_to_aboutFragment,
                    com.zenrevo.mh_ark.R.drawable.ic_about
                ).apply {
                    // Only the privacy and about icons get style 0; all other items keep the
                    // IconData default.
                    style = 0
                },
                null
            )
        )
    }

    override fun isItemEnabled(id: Int): Boolean {
        // Returns true only when the id equals this fragment's own destination id, and false for
        // every other id.
        return id == com.zenrevo.mh_ark.R.id.mainSettingFragment
    }

    override fun onItemClick(view: View, position: Int, item: MenuItem2) {
        // No other item is handled in this override, and it does not call super.
        if (item.id == com.zenrevo.mh_ark.R.id.setting_privacy) {
            // When the user has already agreed, the policy page opens in any app that handles a
            // VIEW intent. Any exception from startActivity, such as no app able to open it, is
            // swallowed, so the tap does nothing.
            if (AppSettings.privacyAgree) {
                val context = requireContext()
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://app.example/privacy")
                        )
                    )
                } catch (_: Exception) {
                }
            } else {
                // With no base activity, for example when detached, no dialog is shown.
                val activity = getBaseActivity()
                if (activity != null) {
                    MhHelper.showPrivacyDialog(activity)
                }
            }
        }
    }

    /**
     * Title shown for this page.
     */
    override fun getTitleText(): String {
        return getString(com.zenrevo.mh_ark.R.string.main_setting)
    }
}
