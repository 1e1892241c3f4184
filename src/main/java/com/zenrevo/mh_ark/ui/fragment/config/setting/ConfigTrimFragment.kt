package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import java.math.BigDecimal
import unnamed.ItemUpdateAction
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.ReaderHelper
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.TrimType

class ConfigTrimFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_6)
    }

    override fun createState(): ArrayList<Any?> {
        val items = ArrayList<Any?>()

        // This is read once, and the four options below are enabled only while trimming is on.
        val isTrimImage = viewModel.getActiveConfig().isTrimImage

        items.add(
            ReaderHelper.newSwitchItem(
                R.id.config_is_trim_image,
                getString(R.string.mh_config_item_150),
                isTrimImage
            )
        )

        // 配置项
        items.add(ReaderHelper.newHeaderItem(getString(R.string.config_options)))

        val title = getString(R.string.mh_config_item_151)
        val value = viewModel.getActiveConfig().trimType.value
        items.add(
            ReaderHelper.newListItem(
                R.id.config_trim_type,
                title,
                value.toString(),
                resources.getStringArray(R.array.view_mh_config_trim_mode).toList(),
                resources.getStringArray(R.array.view_mh_config_trim_mode_value).toList(),
                0,
                4
            ).apply {
                // Disabled items stay in the list. Toggling the switch updates them in place
                // through calcEnable rather than rebuilding the list.
                enable = isTrimImage
            }
        )

        val factor = viewModel.getActiveConfig().trimFactor.toFloat()
        items.add(
            ReaderHelper.newItem(
                R.id.config_trim_factor,
                getString(R.string.mh_config_item_152),
                1,
                4,
                RangeItemData(factor, 0.1f, 1f, 0.1f),
                null
            ).apply {
                summary = getString(R.string.mh_config_item_152_summary)
                enable = isTrimImage
            }
        )

        val isTrimSafe = viewModel.getActiveConfig().isTrimSafe
        items.add(
            ReaderHelper.newItem(
                R.id.config_is_trim_safe,
                getString(R.string.mh_config_item_154),
                2,
                4,
                SwitchItemData(isTrimSafe),
                null
            ).apply {
                summary = getString(R.string.mh_config_item_154_summary)
                enable = isTrimImage
            }
        )

        val trimNoH = viewModel.getActiveConfig().isTrimNoH
        items.add(
            ReaderHelper.newItem(
                R.id.config_is_trim_no_h,
                getString(R.string.mh_config_item_153),
                3,
                4,
                SwitchItemData(trimNoH),
                null
            ).apply {
                summary = getString(R.string.mh_config_item_153_summary)
                enable = isTrimImage
            }
        )

        return items
    }

    override fun onItemChanged(menuItem: MenuItem2) {

        // This keeps the enabled state of the four trim options in step with the switch without
        // rebuilding the list.
        fun calcEnable(enable: Boolean) {
            removeItemById(R.id.config_trim_type, ItemUpdateAction(9, enable))
            removeItemById(R.id.config_trim_factor, ItemUpdateAction(10, enable))
            removeItemById(R.id.config_is_trim_safe, ItemUpdateAction(11, enable))
            removeItemById(R.id.config_is_trim_no_h, ItemUpdateAction(12, enable))
        }

        when (menuItem.id) {

            R.id.config_is_trim_image -> {
                val item = menuItem.switchData()
                if (item != null) {
                    viewModel.getActiveConfig().isTrimImage = item.value
                    calcEnable(item.value)
                }
            }

            R.id.config_trim_type -> {
                val item = menuItem.listData()
                if (item != null) {
                    // A non-integer value throws NumberFormatException. A value with no matching
                    // TrimType leaves the config unchanged.
                    val value = item.value.toInt()
                    val trimType = TrimType.entries.firstOrNull { it.value == value }
                    if (trimType != null) {
                        viewModel.getActiveConfig().trimType = trimType
                    }
                }
            }

            R.id.config_trim_factor -> {
                val item = menuItem.rangeData()
                if (item != null) {
                    viewModel.getActiveConfig().trimFactor = BigDecimal(item.value.toString())
                }
            }

            R.id.config_is_trim_safe -> {
                val item = menuItem.switchItem()
                if (item != null) {
                    viewModel.getActiveConfig().isTrimSafe = item.value
                }
            }

            R.id.config_is_trim_no_h -> {
                val item = menuItem.switchItem()
                if (item != null) {
                    viewModel.getActiveConfig().isTrimNoH = item.value
                }
            }

        }
    }
}
