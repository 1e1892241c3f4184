package com.zenrevo.mh_ark.ui.fragment.config.setting

import com.zenrevo.mh_ark.R
import unnamed.ConfigShowFragmentLambda
import unnamed.DeviceOrientationsType
import unnamed.FragmentViewModels
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.ReadBackgroundType
import unnamed.ReaderHelper
import unnamed.SettingsListFragment
import unnamed.SliderData
import unnamed.SwitchData

/**
 * Display settings, built as a single section of five rows.
 */
class ConfigShowFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by FragmentViewModels.createViewModelLazy(
        this,
        PageModeConfig::class,
        ConfigShowFragmentLambda(this, 0),
        ConfigShowFragmentLambda(this, 1),
        ConfigShowFragmentLambda(this, 2)
    )

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_4)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()
        // The last two arguments number the rows 0 to 4 out of 5. Keep them in step when rows are
        // added or moved.
        items.add(
            ReaderHelper.newItem(
                R.id.config_page_show,
                getString(R.string.mh_config_item_50),
                0,
                5,
                SwitchData(viewModel.activeConfig.pageShow),
                null
            ))

        items.add(
            ReaderHelper.newItem(
                R.id.config_ever_bright,
                getString(R.string.mh_config_item_51),
                1,
                5,
                SwitchData(viewModel.activeConfig.everBright),
                null
            ))

        // The current value is matched as text against read_background_mode_value. Those entries
        // must be ReadBackgroundType numbers in string form, in the same order as the labels.
        items.add(ReaderHelper.newListItem(
            R.id.config_read_background_type,
            getString(R.string.mh_config_item_57),
            viewModel.activeConfig.readBackgroundType.value.toString(),
            resources.getStringArray(R.array.read_background_mode).toList(),
            resources.getStringArray(R.array.read_background_mode_value).toList(),
            2,
            5
        ))

        items.add(ReaderHelper.newListItem(
            R.id.config_device_orientations_type,
            getString(R.string.mh_config_item_55),
            viewModel.activeConfig.deviceOrientationsType.value.toString(),
            resources.getStringArray(R.array.view_mh_config_device_orientations_mode).toList(),
            resources.getStringArray(R.array.view_mh_config_device_orientations_mode_value).toList(),
            3,
            5
        ))

        // The margin runs from 0 to 25 in whole steps. onItemChanged stores it with toInt, so 12.0
        // becomes 12.
        items.add(ReaderHelper.newItem(
            R.id.config_image_horizontal_margin,
            getString(R.string.mh_config_item_56),
            4,
            5,
            SliderData(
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
            R.id.config_page_show -> item.switchValue?.let { viewModel.activeConfig.pageShow = it.value }
            R.id.config_ever_bright -> item.switchValue?.let { viewModel.activeConfig.everBright = it.value }
            R.id.config_image_horizontal_margin -> item.sliderValue?.let { viewModel.activeConfig.imageHorizontalMargin = it.value.toInt() }
            R.id.config_read_background_type -> item.selectValue?.let {
                // toInt throws on a non-numeric entry. A number that matches no ReadBackgroundType
                // leaves the setting as it was.
                val value = it.value.toInt()
                ReadBackgroundType.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.readBackgroundType = it }
            }
            R.id.config_device_orientations_type -> item.selectValue?.let {
                // Same rule as the background type: the entry must parse as an Int, and an
                // unmatched number changes nothing.
                val value = it.value.toInt()
                DeviceOrientationsType.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.deviceOrientationsType = it }
            }
        }
    }
}
