/*
 * Builds the load settings page as a flat list of rows and writes each row change back into the
 * active page-mode config. createState reads the current config values once to seed the rows.
 * onItemChanged dispatches on the row id and stores the new value in the config field's own type.
 * The view model comes from activityViewModels, so the config it edits is the one instance shared
 * with every other fragment of the same activity that asks for PageModeConfig.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsHeaderData

class ConfigLoadFragment : SettingsListFragment() {
    /**
     * Resolved lazily on first access through the activity, so it can only be read once the
     * fragment is attached.
     */
    val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.load_setting)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()

        // The skipEmptyPage slider runs from 0 to 3 in steps of 1, and the stored Int reaches it
        // as a Float, so 2 becomes 2.0f.
        val item1 = settingsData(
            R.id.config_skip_empty_page,
            getString(R.string.mh_config_item_62),
            0,
            1,
            RangeItemData(viewModel.activeConfig.skipEmptyPage.toFloat(), 0f, 3f, 1f),
            null
        ).apply {
            summary = getString(R.string.mh_config_item_63_summary)
        }
        items.add(item1)

        // The header is created first, so it sits above the rows added after it when the group is
        // appended to items.
        val cat1Items: MutableList<Any> = mutableListOf(
            settingsHeaderData(getString(R.string.mh_config_category_9))
        )
        cat1Items.add(settingsData(
            R.id.config_is_real_size,
            getString(R.string.mh_config_item_53),
            0,
            2,
            SwitchItemData(viewModel.activeConfig.isRealSize),
            null
        ).apply {
            summary = getString(R.string.mh_config_item_53_summary)
        })

        cat1Items.add(settingsData(
            R.id.config_is_image_argb_color,
            getString(R.string.mh_config_item_54),
            1,
            2,
            SwitchItemData(viewModel.activeConfig.isImageARGBColor),
            null
        ).apply {
            summary = getString(R.string.mh_config_item_54_summary)
        })
        items.addAll(cat1Items)

        // 预加载设置
        val cat2Items: MutableList<Any> = mutableListOf(
            settingsHeaderData(getString(R.string.mh_config_category_5))
        )
        // Both preload sliders are fractions from 0 to 1 in steps of 0.1. The BigDecimal config
        // value is read through toFloat, which can round a value with more digits to the nearest
        // float.
        cat2Items.add(settingsData(
            R.id.config_begin_pre_load,
            getString(R.string.mh_config_item_100),
            0,
            2,
            RangeItemData(viewModel.activeConfig.beginPreLoad.toFloat(), 0f, 1f, 0.1F),
            null
        ))

        cat2Items.add(settingsData(
            R.id.config_end_pre_load,
            getString(R.string.mh_config_item_101),
            1,
            2,
            RangeItemData(viewModel.activeConfig.endPreLoad.toFloat(), 0f, 1f, 0.1F),
            null
        ))

        // The tip row carries one explanation for both preload sliders and has no branch in
        // onItemChanged.
        cat2Items.add(SettingItems.tip(
            R.id.config_pre_load_tip,
            getString(R.string.mh_config_item_100_summary)
        ))
        items.addAll(cat2Items)
        return items
    }

    /**
     * A row whose data is not of the expected kind yields null from rangeData or switchData and
     * leaves the config untouched. Ids with no case, such as the tip, fall through the when.
     */
    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            // toInt truncates the slider float, so 2.0f stores 2.
            R.id.config_skip_empty_page -> item.rangeData()?.let { viewModel.activeConfig.skipEmptyPage = it.value.toInt() }
            R.id.config_is_real_size -> item.switchData()?.let { viewModel.activeConfig.isRealSize = it.value }
            R.id.config_is_image_argb_color -> item.switchData()?.let { viewModel.activeConfig.isImageARGBColor = it.value }
            // Float.toBigDecimal goes through the float's string form, so 0.7f is stored as 0.7
            // rather than its longer binary expansion.
            R.id.config_begin_pre_load -> item.rangeData()?.let { viewModel.activeConfig.beginPreLoad = it.value.toBigDecimal() }
            R.id.config_end_pre_load -> item.rangeData()?.let { viewModel.activeConfig.endPreLoad = it.value.toBigDecimal() }
        }
    }
}
