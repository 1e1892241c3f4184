/*
 * Builds the long-press zoom settings page and saves each change into the shared active config.
 * The page has a master switch followed by a group holding the zoom type, zoom factor and scroll
 * factor. When the switch flips, onItemChanged also enables or disables the three dependent rows
 * through updateItem, so their state follows the switch without rebuilding the list. List and
 * slider values are converted back to the config's types on the way in: an enum looked up by its
 * value, a BigDecimal, or an Int.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.ScaleType2
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsListData

class ConfigLongPressFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_2)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()
        // A change to this switch arrives in onItemChanged as its SwitchItemData.
        items.add(SettingItems.switchItem(
            R.id.config_long_press_scale,
            getString(R.string.mh_config_item_5),
            viewModel.activeConfig.isLongPressScale
        ))

        val cat1Items: MutableList<Any> = mutableListOf(
            settingsHeaderData(getString(R.string.config_options))
        )

        // The current type is passed as the string of its value, the same form the value array
        // uses and that onItemChanged parses back with toInt.
        cat1Items.add(settingsListData(
            R.id.config_long_press_scale_type,
            getString(R.string.mh_config_item_8),
            viewModel.activeConfig.longPressScaleType.value.toString(),
            resources.getStringArray(R.array.view_mh_config_h_scale_mode).toList(),
            resources.getStringArray(R.array.view_mh_config_h_scale_mode_value).toList(),
            0,
            3
        ))

        // The zoom factor runs from 1.1 to 3.0 in steps of 0.1 and is stored back as a BigDecimal.
        cat1Items.add(settingsData(
            R.id.config_long_press_scale_factor,
            getString(R.string.mh_config_item_6),
            1,
            3,
            RangeItemData(
                viewModel.activeConfig.longPressScaleFactor.toFloat(),
                1.1F,
                3.0F,
                0.1F
            ),
            null
        ))

        // The scroll factor uses whole steps from 2 to 10, matching the Int it is stored as.
        cat1Items.add(settingsData(
            R.id.config_long_press_scale_scroll_factor,
            getString(R.string.mh_config_item_7),
            2,
            3,
            RangeItemData(
                viewModel.activeConfig.longPressScaleScrollFactor.toFloat(),
                2.0F,
                10.0F,
                1.0F
            ),
            null
        ))
        items.addAll(cat1Items)
        return items
    }

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_long_press_scale -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isLongPressScale = it.value
                    // One value drives all three dependent rows, so turning the switch off
                    // disables type, factor and scroll factor together.
                    val enable = it.value
                    updateItem(R.id.config_long_press_scale_type) { row -> row.enable = enable }
                    updateItem(R.id.config_long_press_scale_factor) { row -> row.enable = enable }
                    updateItem(R.id.config_long_press_scale_scroll_factor) { row -> row.enable = enable }
                }
            }
            R.id.config_long_press_scale_type -> item.listData()?.let {
                // The chosen value string is parsed as an Int. For example, "1" selects the
                // ScaleType2 whose value is 1, and a value that no entry has leaves the config as
                // it was.
                val value = it.value!!.toInt()
                ScaleType2.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.longPressScaleType = it }
            }
            R.id.config_long_press_scale_factor -> item.rangeData()?.let {
                viewModel.activeConfig.longPressScaleFactor = it.value.toBigDecimal()
            }
            R.id.config_long_press_scale_scroll_factor -> item.rangeData()?.let {
                // toInt truncates, so a slider at 4.0f stores 4.
                viewModel.activeConfig.longPressScaleScrollFactor = it.value.toInt()
            }
        }
    }
}
