/*
 * Builds the operation settings page in two groups, page flipping and scrolling feel, and writes
 * row changes into the shared active config. The flip group holds two switches and a menu row that
 * carries a navigation action to a further flip settings page. Only the switches and sliders have
 * branches in onItemChanged. Slider values come back as Float, and fling and sensitivity are
 * stored as BigDecimal.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsMenuData

class ConfigOperationFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.operation_setting)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()

        val cat1Items: MutableList<Any> = mutableListOf(
            settingsHeaderData(getString(R.string.mh_config_category_7))
        )
        cat1Items.add(settingsData(
            R.id.config_is_volume_key_flip,
            getString(R.string.mh_config_item_200),
            0,
            3,
            SwitchItemData(viewModel.activeConfig.isVolumeKeyFlip),
            null
        ))
        cat1Items.add(settingsData(
            R.id.config_is_other_device_flip,
            getString(R.string.mh_config_item_204),
            1,
            3,
            SwitchItemData(viewModel.activeConfig.isOtherDeviceFlip),
            null
        ))

        // This menu row has no config field. It carries the navigation action id and has no case
        // in onItemChanged.
        cat1Items.add(settingsMenuData(
            R.id.config_flip,
            getString(R.string.mh_config_category_7),
            R.id.action_configOperationFragment_to_configFlipFragment,
            2,
            3
        ))
        items.addAll(cat1Items)

        val cat2Items: MutableList<Any> = mutableListOf(
            settingsHeaderData(getString(R.string.mh_config_category_3))
        )
        // Max fling ranges from 0.1 to 2 in 0.1 steps, so it cannot be set to zero from this
        // slider.
        cat2Items.add(settingsData(
            R.id.config_max_fling,
            getString(R.string.mh_config_item_3),
            0,
            2,
            RangeItemData(
                viewModel.activeConfig.maxFling.toFloat(),
                0.1f,
                2f,
                0.1F
            ),
            null
        ).apply {
            summary = getString(R.string.mh_config_item_3_summary)
        })

        // Unlike max fling, sensitivity can go down to 0.
        cat2Items.add(settingsData(
            R.id.config_flip_sensitivity,
            getString(R.string.mh_config_item_4),
            1,
            2,
            RangeItemData(
                viewModel.activeConfig.flipSensitivity.toFloat(),
                0f,
                2f,
                0.1F
            ),
            null
        ).apply {
            summary = getString(R.string.mh_config_item_4_summary)
            // isVerticalLine is checked only once, while the list is built. A later scroll type
            // change shows here only after createState runs again.
            // The horizontal-only note follows the description.
            if (viewModel.isVerticalLine) summary = summary + "\n" + getString(R.string.only_h_scroll)
        })
        items.addAll(cat2Items)
        return items
    }

    /**
     * Each case writes only if the row carries data of the matching kind. The menu row falls
     * through with no effect.
     */
    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_is_volume_key_flip -> item.switchData()?.let { viewModel.activeConfig.isVolumeKeyFlip = it.value }
            R.id.config_is_other_device_flip -> item.switchData()?.let { viewModel.activeConfig.isOtherDeviceFlip = it.value }
            // Float.toBigDecimal uses the float's string, so 1.5f becomes exactly 1.5.
            R.id.config_max_fling -> item.rangeData()?.let { viewModel.activeConfig.maxFling = it.value.toBigDecimal() }
            R.id.config_flip_sensitivity -> item.rangeData()?.let { viewModel.activeConfig.flipSensitivity = it.value.toBigDecimal() }
        }
    }
}
