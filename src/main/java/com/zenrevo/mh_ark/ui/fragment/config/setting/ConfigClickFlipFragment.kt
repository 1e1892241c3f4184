/*
 * Builds the tap-to-turn-page settings screen and writes each edit straight into the
 * activity-scoped `PageModeConfig.activeConfig`. `createState` reads the config once to build the
 * list: a master switch, a header, then a four-item group. The group is a choice list, two
 * switches and a menu entry tied to a navigation action. Each group item's `enable` flag mirrors
 * whether `clickFlipType` is anything other than `NO`. `onItemChanged` dispatches on item id, and
 * toggling the master switch rewrites `clickFlipType` and re-enables or disables all four group
 * items through `updateItem`.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.ClickFlipType
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsListData
import unnamed.settingsMenuData

class ConfigClickFlipFragment : SettingsListFragment() {

    /**
     * Scoped to the activity, so the same config instance is shared with the other config screens
     * it hosts.
     */
    private val viewModel: PageModeConfig by activityViewModels()

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_click_flip -> {
                item.switchData()?.let {
                    // Switching on always selects `LEFT_AND_RIGHT`, so any other non-`NO` type
                    // picked earlier is replaced, and switching off stores `NO`.
                    viewModel.activeConfig.clickFlipType = if (it.value) ClickFlipType.LEFT_AND_RIGHT else ClickFlipType.NO
                    val checked = it.value
                    // The dependent options follow the main switch
                    updateItem(R.id.config_click_flip_type) { setting ->
                        setting.enable = checked
                        // Resyncs the list's selected value to the type just stored, for example
                        // to `LEFT_AND_RIGHT`'s value after enabling, so the list never shows a
                        // stale choice.
                        setting.listData()?.value = viewModel.activeConfig.clickFlipType.value.toString()
                    }
                    updateItem(R.id.config_is_click_flip_switch) { setting ->
                        setting.enable = checked
                    }
                    updateItem(R.id.config_is_start_read_show_click_flip_tip) { setting ->
                        setting.enable = checked
                    }
                    // Only the enabled state of this menu entry changes, since `onItemChanged` has
                    // no branch for its id.
                    updateItem(R.id.config_flip) { setting ->
                        setting.enable = checked
                    }
                }
            }

            R.id.config_click_flip_type -> {
                item.listData()?.let {
                    // The value comes from the values array as a string; `!!` throws if it is null
                    // and `toInt` throws if it is not numeric.
                    val key = it.value!!.toInt()
                    // A key that matches no enum entry leaves `clickFlipType` unchanged.
                    ClickFlipType.entries.find { entry -> entry.value == key }?.let { type ->
                        viewModel.activeConfig.clickFlipType = type
                    }
                }
            }

            R.id.config_is_click_flip_switch -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isClickFlipSwitch = it.value
                }
            }

            R.id.config_is_start_read_show_click_flip_tip -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isStartReadShowClickFlipTip = it.value
                }
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.click_flip_setting)
    }

    override fun createState(): Any {
        return mutableListOf<Any>().apply {
            // True for every type except `NO`; it is used both as the master switch's initial
            // state and as the `enable` flag for the whole group.
            val isCheckBox = viewModel.activeConfig.clickFlipType != ClickFlipType.NO
            add(SettingItems.switchItem(R.id.config_click_flip, getString(R.string.mh_config_item_202), isCheckBox))

            add(settingsHeaderData(getString(R.string.config_options)))
            // The 0/4, 1/4, 2/4 and position 3 of 4 arguments place each item inside one four-item
            // group, so adding or removing a group item means renumbering all of them.
            add(
                settingsListData(
                    R.id.config_click_flip_type, getString(R.string.click_flip_style),
                    viewModel.activeConfig.clickFlipType.value.toString(), resources.getStringArray(
                        R.array.view_mh_config_click_flip_mode
                    ).toList(),
                    resources.getStringArray(R.array.view_mh_config_click_flip_mode_value).toList(),
                    0, 4
                ).also {
                    it.enable = isCheckBox
                }
            )

            add(
                settingsData(
                    R.id.config_is_click_flip_switch, getString(R.string.mh_config_item_205), 1, 4,
                    SwitchItemData(viewModel.activeConfig.isClickFlipSwitch), null
                ).also {
                    it.enable = isCheckBox
                }
            )

            add(
                settingsData(
                    R.id.config_is_start_read_show_click_flip_tip, getString(R.string.mh_config_item_203), 2, 4,
                    SwitchItemData(viewModel.activeConfig.isStartReadShowClickFlipTip), null
                ).also {
                    it.enable = isCheckBox
                }
            )

            add(
                settingsMenuData(
                    R.id.config_flip, getString(R.string.mh_config_category_7),
                    R.id.action_configClickFlipFragment_to_configFlipFragment,
                    position = 3, groupSize = 4
                ).also {
                    it.enable = isCheckBox
                }
            )
        }
    }
}
