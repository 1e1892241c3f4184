package com.zenrevo.mh_ark.ui.fragment.config.setting

import com.zenrevo.mh_ark.R
import unnamed.ConfigLongPressFragmentLambda
import unnamed.ConfigLongPressLambda
import unnamed.FragmentViewModels
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.ReaderHelper
import unnamed.ScaleType2
import unnamed.SettingsListFragment
import unnamed.SliderData

/**
 * Long-press scaling settings: one on/off flag, then three options for how the scaling behaves.
 */
class ConfigLongPressFragment : SettingsListFragment() {
    val viewModel: PageModeConfig by FragmentViewModels.createViewModelLazy(
        this,
        PageModeConfig::class,
        ConfigLongPressFragmentLambda(this, 0),
        ConfigLongPressFragmentLambda(this, 1),
        ConfigLongPressFragmentLambda(this, 2)
    )

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_2)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()
        // A change to this switch arrives in onItemChanged as checkValue, not switchValue.
        items.add(ReaderHelper.newSwitchItem(
            R.id.config_long_press_scale,
            getString(R.string.mh_config_item_5),
            viewModel.activeConfig.longPressScale
        ))

        val cat1Items: MutableList<Any> = mutableListOf(
            ReaderHelper.newHeaderItem(getString(R.string.config_options))
        )

        // The current scaleType number is matched as text against the value array. That array must
        // hold the enum's numbers as strings, in the same order as the labels.
        cat1Items.add(ReaderHelper.newListItem(
            R.id.config_long_press_scale_type,
            getString(R.string.mh_config_item_8),
            viewModel.activeConfig.scaleType.value.toString(),
            resources.getStringArray(R.array.view_mh_config_h_scale_mode).toList(),
            resources.getStringArray(R.array.view_mh_config_h_scale_mode_value).toList(),
            0,
            3
        ))

        cat1Items.add(ReaderHelper.newItem(
            R.id.config_long_press_scale_factor,
            getString(R.string.mh_config_item_6),
            1,
            3,
            SliderData(
                viewModel.activeConfig.longPressScaleFactor.toFloat(),
                1.1F,
                3.0F,
                0.1F
            ),
            null
        ))

        cat1Items.add(ReaderHelper.newItem(
            R.id.config_long_press_scale_scroll_factor,
            getString(R.string.mh_config_item_7),
            2,
            3,
            SliderData(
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
                item.checkValue?.let {
                    viewModel.activeConfig.longPressScale = it.value
                    // The flag is stored first, then each of the three option rows is given the
                    // new state.
                    removeItemById(R.id.config_long_press_scale_type, ConfigLongPressLambda(6, it.value))
                    removeItemById(R.id.config_long_press_scale_factor, ConfigLongPressLambda(7, it.value))
                    removeItemById(R.id.config_long_press_scale_scroll_factor, ConfigLongPressLambda(8, it.value))
                }
            }
            R.id.config_long_press_scale_type -> item.selectValue?.let {
                // toInt throws on a non-numeric entry. A number that matches no ScaleType leaves
                // scaleType unchanged.
                val value = it.value.toInt()
                ScaleType2.entries.firstOrNull { type -> type.value == value }
                    ?.let { viewModel.activeConfig.scaleType = it }
            }
            R.id.config_long_press_scale_factor -> item.sliderValue?.let {
                viewModel.activeConfig.longPressScaleFactor = it.value.toBigDecimal()
            }
            R.id.config_long_press_scale_scroll_factor -> item.sliderValue?.let {
                // A step of 1.0 over 2..10 keeps the value whole, so toInt loses nothing.
                viewModel.activeConfig.longPressScaleScrollFactor = it.value.toInt()
            }
        }
    }
}
