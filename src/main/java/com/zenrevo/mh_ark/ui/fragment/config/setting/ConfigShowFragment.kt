/*
 * Builds the display settings page as five rows (two switches, two option lists and a margin
 * slider) and writes each change into the shared active config. createState seeds every row from
 * the current config. onItemChanged matches the row id and converts the row's value back to the
 * config field's type. The two lists pass their enum values around as strings: each enum's value
 * goes out through toString, comes back through toInt, and is then looked up among the enum's
 * entries.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.DeviceOrientationsType
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.ReadBackgroundType
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsListData

class ConfigShowFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_4)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()
        items.add(
            settingsData(
                R.id.config_page_show,
                getString(R.string.mh_config_item_50),
                0,
                5,
                SwitchItemData(viewModel.activeConfig.isPageShow),
                null
            ))

        items.add(
            settingsData(
                R.id.config_ever_bright,
                getString(R.string.mh_config_item_51),
                1,
                5,
                SwitchItemData(viewModel.activeConfig.isEverBright),
                null
            ))

        // Labels and values come from two string arrays. The values must parse as Int for
        // onItemChanged to store a choice.
        items.add(settingsListData(
            R.id.config_read_background_type,
            getString(R.string.mh_config_item_57),
            viewModel.activeConfig.readBackgroundType.value.toString(),
            resources.getStringArray(R.array.read_background_mode).toList(),
            resources.getStringArray(R.array.read_background_mode_value).toList(),
            2,
            5
        ))

        items.add(settingsListData(
            R.id.config_device_orientations_type,
            getString(R.string.mh_config_item_55),
            viewModel.activeConfig.deviceOrientationsType.value.toString(),
            resources.getStringArray(R.array.view_mh_config_device_orientations_mode).toList(),
            resources.getStringArray(R.array.view_mh_config_device_orientations_mode_value).toList(),
            3,
            5
        ))

        // The margin runs from 0 to 25 in whole steps, so the Int field loses nothing when it is
        // read back.
        items.add(settingsData(
            R.id.config_image_horizontal_margin,
            getString(R.string.mh_config_item_56),
            4,
            5,
            RangeItemData(
                viewModel.activeConfig.imageHorizontalMargin.toFloat(),
                0f,
                25f,
                1f
            ),
            null
        ))
        return items
    }

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_page_show -> item.switchData()?.let { viewModel.activeConfig.isPageShow = it.value }
            R.id.config_ever_bright -> item.switchData()?.let { viewModel.activeConfig.isEverBright = it.value }
            // toInt truncates the slider float, so 12.0f stores 12.
            R.id.config_image_horizontal_margin -> item.rangeData()?.let { viewModel.activeConfig.imageHorizontalMargin = it.value.toInt() }
            R.id.config_read_background_type -> item.listData()?.let {
                // For example, "2" selects the entry whose value is 2. A value that no
                // ReadBackgroundType has makes firstOrNull return null, and the config stays
                // unchanged.
                val value = it.value!!.toInt()
                ReadBackgroundType.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.readBackgroundType = it }
            }
            R.id.config_device_orientations_type -> item.listData()?.let {
                val value = it.value!!.toInt()
                // Uses the same lookup as the background type, but against DeviceOrientationsType.
                DeviceOrientationsType.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.deviceOrientationsType = it }
            }
        }
    }
}
