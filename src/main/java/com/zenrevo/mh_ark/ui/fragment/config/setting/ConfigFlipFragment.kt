/*
 * Builds the page-turn settings screen as one three-item group: an auto-flip length choice list,
 * an animation switch and an animation time-offset slider. `createState` reads the current values
 * from the activity-scoped `activeConfig`. `onItemChanged` writes each change back by item id.
 * Nothing here toggles `enable`, so all three items stay editable in every mode.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.AutoFlipLengthType
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsListData

class ConfigFlipFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_auto_flip_length_type -> {
                item.listData()?.let {
                    // `!!` throws on a null value and `toInt` on a non-numeric one; an unmatched
                    // number leaves `autoFlipLengthType` as it was.
                    val index = it.value!!.toInt()
                    AutoFlipLengthType.entries.find { entry -> entry.value == index }?.let { type ->
                        viewModel.activeConfig.autoFlipLengthType = type
                    }
                }
            }

            R.id.config_is_flip_animation -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isFlipAnimation = it.value
                }
            }

            R.id.config_flip_animation_time_offset -> {
                item.rangeData()?.let {
                    // The slider's float is truncated by `toInt`, so 4.0 is stored as 4.
                    viewModel.activeConfig.flipAnimationTimeOffset = it.value.toInt()
                }
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_7)
    }

    override fun createState(): Any {
        return mutableListOf<Any>().apply {
            add(settingsListData(R.id.config_auto_flip_length_type,
                    getString(R.string.mh_config_item_201),
                    viewModel.activeConfig.autoFlipLengthType.value.toString(),
                    resources.getStringArray(R.array.view_mh_config_auto_flip_length_mode).toList(),
                    resources.getStringArray(R.array.view_mh_config_auto_flip_length_mode_value).toList(),
                    0, 3
                ).also {
                    // Only applies to vertical scrolling
                    it.summary = if (!viewModel.isVerticalLine) {
                        getString(R.string.only_v_scroll)
                    } else {
                        // In vertical mode no summary is attached; in other modes only the hint is
                        // added and the list stays editable, so a choice is still saved.
                        null
                    }
                })

            add(settingsData(
                    R.id.config_is_flip_animation, getString(R.string.mh_config_item_206), 1, 3,
                    SwitchItemData(viewModel.activeConfig.isFlipAnimation), null
                ).also { it.summary = getString(R.string.mh_config_item_206_summary) }
            )

            // A 0-to-10 slider with step 1 over the stored int; unlike the other two items it gets
            // no summary.
            add(settingsData(
                    R.id.config_flip_animation_time_offset,
                    getString(R.string.mh_config_item_207), 2, 3,
                    RangeItemData(viewModel.activeConfig.flipAnimationTimeOffset.toFloat(), 0f, 10f, 1f),
                    null
                )
            )
        }
    }
}
