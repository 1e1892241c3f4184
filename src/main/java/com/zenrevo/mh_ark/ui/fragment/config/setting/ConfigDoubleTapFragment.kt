/*
 * Builds the double-tap zoom settings screen, where the `isDoubleScale` switch gates a scale-type
 * list and a scale-factor slider. The scale-type list is built from vertical or horizontal
 * resource arrays depending on `viewModel.isVerticalLine`. `onItemChanged` picks
 * `doubleTapVScaleType` or `doubleTapHScaleType` using the same flag, so the choice only lands in
 * the field it was shown for while that flag is unchanged. The factor is kept as a `BigDecimal` in
 * the config but edited as a `Float` on the slider.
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

class ConfigDoubleTapFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_double_scale -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isDoubleScale = it.value
                    val checked = it.value
                    // Only the `enable` state of the dependent items changes; the stored scale
                    // types and factor are kept as they are while the switch is off.
                    updateItem(R.id.config_double_tap_scale_type) { setting ->
                        setting.enable = checked
                    }
                    updateItem(R.id.config_double_tap_scale_factor) { setting ->
                        setting.enable = checked
                    }
                }
            }

            R.id.config_double_tap_scale_type -> {
                item.listData()?.let {
                    // `!!` throws on a null value and `toInt` on a non-numeric one; a number that
                    // matches no `ScaleType2` entry leaves the config untouched.
                    val index = it.value!!.toInt()
                    val scaleType = ScaleType2.entries.find { entry -> entry.value == index }

                    if (scaleType != null) {
                        // Must match the branch taken in `createState`, or a value from the
                        // vertical arrays would be written into the horizontal field.
                        if (viewModel.isVerticalLine) {
                            viewModel.activeConfig.doubleTapVScaleType = scaleType
                        } else {
                            viewModel.activeConfig.doubleTapHScaleType = scaleType
                        }
                    }
                }
            }

            R.id.config_double_tap_scale_factor -> {
                item.rangeData()?.let {
                    // `Float.toBigDecimal` goes through the float's string form, so 1.3f is stored
                    // as 1.3 rather than as its long binary expansion.
                    viewModel.activeConfig.doubleTapScaleFactor = it.value.toBigDecimal()
                }
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_1)
    }

    override fun createState(): Any {
        return mutableListOf<Any>().apply {

            val isDoubleScale = viewModel.activeConfig.isDoubleScale

            add(
                SettingItems.switchItem(
                    R.id.config_double_scale, getString(R.string.mh_config_item_2),
                    isDoubleScale
                )
            )

            add(
                settingsHeaderData(getString(R.string.config_options))
            )
            val titles: Array<String>
            val values: Array<String>
            val defaultValue: Int
            // Both the labels/values and the currently selected value switch with orientation, so
            // the list always reflects the type for the active layout.
            if (viewModel.isVerticalLine) {
                titles = resources.getStringArray(R.array.view_mh_config_v_scale_mode)
                values = resources.getStringArray(R.array.view_mh_config_v_scale_mode_value)
                defaultValue = viewModel.activeConfig.doubleTapVScaleType.value
            } else {
                titles = resources.getStringArray(R.array.view_mh_config_h_scale_mode)
                values = resources.getStringArray(R.array.view_mh_config_h_scale_mode_value)
                defaultValue = viewModel.activeConfig.doubleTapHScaleType.value
            }
            add(
                settingsListData(
                    R.id.config_double_tap_scale_type, getString(R.string.mh_config_item_8),
                    defaultValue.toString(),
                    titles.toList(),
                    values.toList(),
                    0, 2
                ).also {
                    it.enable = isDoubleScale
                }
            )

            // The slider runs from 1.1 to 3.0 in 0.1 steps, and a stored factor of 2 is shown as
            // 2.0; this is item 1 of the two-item group opened by the list above.
            add(
                settingsData(
                    R.id.config_double_tap_scale_factor, getString(R.string.mh_config_item_9), 1, 2,
                    RangeItemData(viewModel.activeConfig.doubleTapScaleFactor.toFloat(), 1.1f, 3.0f, 0.1f),
                    null
                ).also {
                    it.enable = isDoubleScale
                }
            )
        }
    }
}
