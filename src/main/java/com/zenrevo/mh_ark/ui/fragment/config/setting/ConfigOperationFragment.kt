package com.zenrevo.mh_ark.ui.fragment.config.setting

import com.zenrevo.mh_ark.R
import unnamed.ConfigOperationFragmentLambda
import unnamed.FragmentViewModels
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.ReaderHelper
import unnamed.SettingSummary
import unnamed.SettingsListFragment
import unnamed.SliderData
import unnamed.SwitchData

/**
 * Flip and fling settings. Every change is written straight into activeConfig.
 */
class ConfigOperationFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by FragmentViewModels.createViewModelLazy(
        this,
        PageModeConfig::class,
        ConfigOperationFragmentLambda(this, 0),
        ConfigOperationFragmentLambda(this, 1),
        ConfigOperationFragmentLambda(this, 2)
    )

    override fun getTitleText(): String {
        return getString(R.string.operation_setting)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()

        val cat1Items: MutableList<Any> = mutableListOf(
            ReaderHelper.newHeaderItem(getString(R.string.mh_config_category_7))
        )
        // Numbered 0, 1 and 2 of 3, the two switches and the flip link share one section.
        cat1Items.add(ReaderHelper.newItem(
            R.id.config_is_volume_key_flip,
            getString(R.string.mh_config_item_200),
            0,
            3,
            SwitchData(viewModel.activeConfig.isVolumeKeyFlip),
            null
        ))
        cat1Items.add(ReaderHelper.newItem(
            R.id.config_is_other_device_flip,
            getString(R.string.mh_config_item_204),
            1,
            3,
            SwitchData(viewModel.activeConfig.isOtherDeviceFlip),
            null
        ))

        // This row carries the navigation action to the flip settings screen. onItemChanged writes
        // nothing back for it.
        cat1Items.add(ReaderHelper.newRangeItem(
            R.id.config_flip,
            getString(R.string.mh_config_category_7),
            R.id.action_configOperationFragment_to_configFlipFragment,
            null,
            null,
            2,
            3,
            24
        ))
        items.addAll(cat1Items)

        val cat2Items: MutableList<Any> = mutableListOf(
            ReaderHelper.newHeaderItem(getString(R.string.mh_config_category_3))
        )
        // The range starts at 0.1, not 0, and moves in steps of 0.1 up to 2.
        cat2Items.add(ReaderHelper.newItem(
            R.id.config_max_fling,
            getString(R.string.mh_config_item_3),
            0,
            2,
            SliderData(
                viewModel.activeConfig.maxFling.toFloat(),
                0.1f,
                2f,
                0.1F
            ),
            null
        ).apply {
            subtitle = getString(R.string.mh_config_item_3_summary)
        })

        cat2Items.add(ReaderHelper.newItem(
            R.id.config_flip_sensitivity,
            getString(R.string.mh_config_item_4),
            1,
            2,
            SliderData(
                viewModel.activeConfig.flipSensitivity.toFloat(),
                0f,
                2f,
                0.1F
            ),
            null
        ).apply {
            subtitle = getString(R.string.mh_config_item_4_summary)
            // isVerticalLine() is checked only once, while the list is built. A later scroll type
            // change shows here only after createState runs again.
            summary = if (viewModel.isVerticalLine()) SettingSummary(getString(R.string.only_h_scroll)) else null
        })
        items.addAll(cat2Items)
        return items
    }

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_is_volume_key_flip -> item.switchValue?.let { viewModel.activeConfig.isVolumeKeyFlip = it.value }
            R.id.config_is_other_device_flip -> item.switchValue?.let { viewModel.activeConfig.isOtherDeviceFlip = it.value }
            // toBigDecimal keeps the slider's decimal as written, e.g. 1.2f is stored as 1.2.
            R.id.config_max_fling -> item.sliderValue?.let { viewModel.activeConfig.maxFling = it.value.toBigDecimal() }
            R.id.config_flip_sensitivity -> item.sliderValue?.let { viewModel.activeConfig.flipSensitivity = it.value.toBigDecimal() }
        }
    }
}
