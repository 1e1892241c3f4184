/*
 * Builds the image-trimming settings page and writes each change into the active config of the
 * activity-shared PageModeConfig. createState reads the config once to build a master switch, then
 * a header and four dependent rows: trim type list, trim factor range and two switches. Each
 * dependent row starts disabled when trimming is off. onItemChanged maps a changed row back to its
 * config field by id. Toggling the master switch also enables or disables the four dependent rows
 * in place instead of rebuilding the list.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import java.math.BigDecimal
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.TrimType
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsListData

class ConfigTrimFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_category_6)
    }

    override fun createState(): ArrayList<Any?> {
        val items = ArrayList<Any?>()

        // Read once and reused as the enable flag of every dependent row, so all four start in the
        // same state as the master switch.
        val isTrimImage = viewModel.activeConfig.isTrimImage

        items.add(
            SettingItems.switchItem(
                R.id.config_is_trim_image,
                getString(R.string.mh_config_item_150),
                isTrimImage
            )
        )

        // 配置项
        items.add(settingsHeaderData(getString(R.string.config_options)))

        val title = getString(R.string.mh_config_item_151)
        val value = viewModel.activeConfig.trimType.value
        // The selection is matched as a string, so trimType.value.toString() must equal one entry
        // of the trim mode value array.
        items.add(
            settingsListData(
                R.id.config_trim_type,
                title,
                value.toString(),
                resources.getStringArray(R.array.view_mh_config_trim_mode).toList(),
                resources.getStringArray(R.array.view_mh_config_trim_mode_value).toList(),
                0,
                4
            ).apply {
                enable = isTrimImage
            }
        )

        // The config holds trimFactor as a BigDecimal, while the range row works on a Float, so
        // the value is converted here and converted back in onItemChanged.
        val factor = viewModel.activeConfig.trimFactor.toFloat()
        items.add(
            settingsData(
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

        val isTrimSafe = viewModel.activeConfig.isTrimSafe
        items.add(
            settingsData(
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

        val trimNoH = viewModel.activeConfig.isTrimNoH
        items.add(
            settingsData(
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

        // Keeps the four dependent rows' enabled state in step with the master switch; the ids
        // must match those used in createState.
        fun calcEnable(enable: Boolean) {
            updateItem(R.id.config_trim_type) { it.enable = enable }
            updateItem(R.id.config_trim_factor) { it.enable = enable }
            updateItem(R.id.config_is_trim_safe) { it.enable = enable }
            updateItem(R.id.config_is_trim_no_h) { it.enable = enable }
        }

        when (menuItem.id) {

            R.id.config_is_trim_image -> {
                val item = menuItem.switchData()
                if (item != null) {
                    viewModel.activeConfig.isTrimImage = item.value
                    calcEnable(item.value)
                }
            }

            R.id.config_trim_type -> {
                val item = menuItem.listData()
                if (item != null) {
                    // A null value throws here, and toInt throws on non-numeric text. A number
                    // matching no TrimType leaves the config unchanged.
                    val value = item.value!!.toInt()
                    val trimType = TrimType.entries.firstOrNull { it.value == value }
                    if (trimType != null) {
                        viewModel.activeConfig.trimType = trimType
                    }
                }
            }

            R.id.config_trim_factor -> {
                val item = menuItem.rangeData()
                if (item != null) {
                    // Building the BigDecimal from the printed value keeps a float such as 0.3f as
                    // 0.3, rather than the long binary expansion a Double-based constructor would
                    // produce.
                    viewModel.activeConfig.trimFactor = BigDecimal(item.value.toString())
                }
            }

            R.id.config_is_trim_safe -> {
                val item = menuItem.switchData()
                if (item != null) {
                    viewModel.activeConfig.isTrimSafe = item.value
                }
            }

            R.id.config_is_trim_no_h -> {
                val item = menuItem.switchData()
                if (item != null) {
                    viewModel.activeConfig.isTrimNoH = item.value
                }
            }

        }
    }
}
