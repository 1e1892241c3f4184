/*
 * Builds a settings list for choosing how pages are shown (normal, split or double page) and
 * writes each choice into the active config of the shared PageModeConfig. Both createState and the
 * show-mode handler build rows through createItems. It emits a tip row whose animation and text
 * come from getTipInfo, then the show-mode choices, then extra choices that depend on the current
 * read mode. onItemChanged finds the changed row's group by which id array holds its id. A
 * show-mode change rebuilds the list, start-page changes only refresh the tip, and double-page
 * display changes only update the config.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.DoublePageReadType
import unnamed.DoublePageShowType
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.ReadMode
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.ShowTypeConfigAction
import unnamed.SplitType
import unnamed.TipItemData
import unnamed.settingsData
import unnamed.settingsHeaderData

class ConfigShowTypeFragment : SettingsListFragment() {

    /**
     * Scoped to the activity through activityViewModels, so this fragment edits the same
     * PageModeConfig instance as other fragments of that activity.
     */
    val viewModel: PageModeConfig by activityViewModels()

    /**
     * Each id array does two jobs: it creates one group's rows in createItems and identifies that
     * group in onItemChanged, so an id must belong to only one array.
     */
    private val showTypeIds = arrayOf(
        R.id.config_show_type_1,
        R.id.config_show_type_2,
        R.id.config_show_type_3
    )

    private val splitTypeIds = arrayOf(
        R.id.config_split_type_1,
        R.id.config_split_type_2
    )

    private val doublePageReadTypeIds = arrayOf(
        R.id.config_double_page_read_type_1,
        R.id.config_double_page_read_type_2
    )

    private val doublePageShowTypeIds = arrayOf(
        R.id.config_double_page_show_type_1,
        R.id.config_double_page_show_type_2,
        R.id.config_double_page_show_type_3
    )

    override fun getTitleText(): String {
        return getString(R.string.mh_config_item_60)
    }

    override fun createState(): ArrayList<Any?> {
        return createItems()
    }

    override fun onItemChanged(menuItem: MenuItem2) {
        val id = menuItem.id
        // Branches are tested in order and each id appears in only one array, so at most one
        // branch runs; an id found in no array is ignored.
        if (id in showTypeIds) {
            val item = menuItem.singleSelectData()
            if (item != null) {
                viewModel.setModeFromString(item.entry)
                refreshTip()
                // The list is rebuilt because the section under the show-mode choices depends on
                // the read mode; only the MenuItem2 entries of the new list reach updateList.
                updateList(createItems().filterIsInstance<MenuItem2>(), null)
            }
        } else if (id in splitTypeIds) {
            val item = menuItem.singleSelectData()
            if (item != null) {
                // Entries are numeric strings from the value arrays; toInt throws on anything
                // else. For an entry such as "1", the SplitType whose value is 1 is chosen, and a
                // value matching no entry leaves the config unchanged.
                val value = item.entry.toInt()
                val splitType = SplitType.entries.firstOrNull { it.value == value }
                if (splitType != null) {
                    viewModel.activeConfig.splitType = splitType
                }
                // The tip is refreshed even when no SplitType matched, because the split animation
                // in getTipInfo depends on splitType.
                refreshTip()
            }
        } else if (id in doublePageReadTypeIds) {
            val item = menuItem.singleSelectData()
            if (item != null) {
                val value = item.entry.toInt()
                val readType = DoublePageReadType.entries.firstOrNull { it.value == value }
                if (readType != null) {
                    viewModel.activeConfig.doublePageReadType = readType
                }
                refreshTip()
            }
        } else if (id in doublePageShowTypeIds) {
            val item = menuItem.singleSelectData()
            if (item != null) {
                val value = item.entry.toInt()
                val showType = DoublePageShowType.entries.firstOrNull { it.value == value }
                if (showType != null) {
                    viewModel.activeConfig.doublePageShowType = showType
                }
                // 双页显示方式不刷新提示
            }
        }
    }

    /**
     * Changes the existing tip row in place through updateItem rather than rebuilding the list. A
     * row whose data is not TipItemData is left untouched.
     */
    private fun refreshTip() {
        val readMode = viewModel.readMode
        val (rawRes, tip) = getTipInfo(readMode)
        updateItem(R.id.config_show_type) { item ->
            (item.data as? TipItemData)?.let {
                it.icon = rawRes
                it.tipStr = tip
            }
        }
    }

    /**
     * Reads readMode once, so the tip, the selected show mode and the extra section all reflect
     * the same mode.
     */
    private fun createItems(): ArrayList<Any?> {
        val items = ArrayList<Any?>()

        val readMode = viewModel.readMode

        // 提示
        val (rawRes, tip) = getTipInfo(readMode)
        items.add(
            settingsData(
                R.id.config_show_type, "", 0, 1, TipItemData().also {
                    it.icon = rawRes
                    it.tipStr = tip
                }, null
            )
        )

        // 显示模式
        items.addAll(SettingItems.singleChoiceItems(
            showTypeIds,
            resources.getStringArray(R.array.view_mh_config_double_page_setting_mode),
            resources.getStringArray(R.array.view_mh_config_double_page_setting_mode_value),
            readMode.value.toString(),
            ShowTypeConfigAction(this, 1),
        ))

        // 双页/分页
        val extra = when (readMode) {
            // Normal mode adds nothing after the show-mode choices.
            ReadMode.NORMAL -> emptyList()

            ReadMode.SPLIT -> {
                val splitType = viewModel.activeConfig.splitType
                // With SplitType.NO, neither the start-page header nor its choices are shown.
                if (splitType != SplitType.NO) {
                    mutableListOf<Any?>(
                        settingsHeaderData(
                            getString(R.string.start_page_select)
                        )
                    ).apply {
                        addAll(
                            SettingItems.singleChoiceItems(
                                splitTypeIds,
                                resources.getStringArray(R.array.view_mh_config_split_mode),
                                resources.getStringArray(R.array.view_mh_config_split_mode_value),
                                splitType.value.toString(),
                                null
                            )
                        )
                    }
                } else emptyList()
            }

            // Double-page mode always adds two headed groups: start page, then display type.
            ReadMode.DOUBLE_PAGE -> {
                val readType = viewModel.activeConfig.doublePageReadType
                val showType = viewModel.activeConfig.doublePageShowType
                mutableListOf<Any?>().apply {
                    add(
                        settingsHeaderData(
                            getString(R.string.start_page_select)
                        )
                    )
                    addAll(
                        SettingItems.singleChoiceItems(
                            doublePageReadTypeIds,
                            resources.getStringArray(R.array.view_mh_config_double_page_read_mode),
                            resources.getStringArray(R.array.view_mh_config_double_page_read_mode_value),
                            readType.value.toString(),
                            null
                        )
                    )
                    add(settingsHeaderData(getString(R.string.mh_config_item_59)))
                    // Of the groups after the show modes, only this one passes a
                    // ShowTypeConfigAction; it uses argument 0 where the show-mode group uses 1.
                    addAll(
                        SettingItems.singleChoiceItems(
                            doublePageShowTypeIds,
                            resources.getStringArray(R.array.view_mh_config_double_page_show_type_mode),
                            resources.getStringArray(R.array.view_mh_config_double_page_show_type_mode_value),
                            showType.value.toString(),
                            ShowTypeConfigAction(this@ConfigShowTypeFragment, 0)
                        )
                    )
                }
            }
        }

        items.addAll(extra)
        return items
    }

    /**
     * Returns the optional raw animation resource and the tip text for a mode. Only LEFT_TO_RIGHT
     * selects the left animation; any other split type, including NO, selects the right one, and
     * the same rule holds for the double-page read type.
     */
    private fun getTipInfo(readMode: ReadMode): Pair<Int?, String> =
        when (readMode) {
            ReadMode.NORMAL -> Pair(null, getString(R.string.default_setting))
            ReadMode.SPLIT -> {
                val rawRes = if (viewModel.activeConfig.splitType == SplitType.LEFT_TO_RIGHT)
                    R.raw.lottie_split_left else R.raw.lottie_split_right
                Pair(rawRes, getString(R.string.show_type_split_tip))
            }

            ReadMode.DOUBLE_PAGE -> {
                val rawRes =
                    if (viewModel.activeConfig.doublePageReadType == DoublePageReadType.LEFT_TO_RIGHT)
                        R.raw.lottie_double_page_left else R.raw.lottie_double_page_right
                Pair(rawRes, getString(R.string.show_type_double_page_tip))
            }
        }
}
