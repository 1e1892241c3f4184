/*
 * Lets the user pick the reading scroll direction from three single-choice rows, with an animation
 * row above them that shows the chosen direction. A choice writes the new ScrollType into the
 * shared active config. It resets the page mode when the choice moves between vertical and
 * horizontal reading, and then points the animation row at the matching raw animation resource.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.ScrollAnimData
import unnamed.ScrollType
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.settingsData

class ConfigScrollTypeFragment : SettingsListFragment() {
    /**
     * Holds one id per choice row. onItemChanged uses membership in this array to recognise a
     * choice.
     */
    val scrollTypeIds: Array<Int> = arrayOf(
        R.id.config_scroll_type_1,
        R.id.config_scroll_type_2,
        R.id.config_scroll_type_3
    )

    val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_item_1)
    }

    override fun createState(): Any? {
        val items = mutableListOf<Any>()

        items.add(settingsData(
            R.id.config_scroll_type,
            "",
            0,
            1,
            ScrollAnimData().apply {
                // The animation is seeded from the config's current scrolling type.
                value = getScrollAnimRes()
            },
            null
        ))

        items.addAll(SettingItems.singleChoiceItems(
            scrollTypeIds,
            resources.getStringArray(R.array.view_mh_config_scrolling_mode),
            resources.getStringArray(R.array.view_mh_config_scrolling_mode_value),
            viewModel.activeConfig.scrollingType.value.toString(),
            null
        ))
        return items
    }

    override fun onItemChanged(item: MenuItem2) {
        if (item.id in scrollTypeIds) {
            item.singleSelectData()?.let {
                // Read before the write, so the answer from before the change can be compared with
                // the one after it.
                val last = viewModel.isVerticalLine
                val entry = it.entry
                // The entry is parsed as an Int: 0 is vertical, 1 is horizontal left and 2 is
                // horizontal right. Any other number leaves the config unchanged.
                val scrollType = when (entry.toInt()) {
                    0 -> ScrollType.VERTICAL_LINE
                    1 -> ScrollType.HORIZONTAL_LEFT
                    2 -> ScrollType.HORIZONTAL_RIGHT
                    else -> null
                }
                if (scrollType != null) {
                    viewModel.activeConfig.scrollingType = scrollType
                    // The mode resets only when isVerticalLine answers differently after the
                    // change.
                    if (last != viewModel.isVerticalLine) {
                        viewModel.setModeFromString("0")
                    }
                }
                // Runs even when the entry matched no type, in which case the animation stays on
                // the current type.
                updateItem(R.id.config_scroll_type) { row ->
                    (row.data as? ScrollAnimData)?.let { data -> data.value = getScrollAnimRes() }
                }
            }
        }
    }

    /**
     * The when has no else branch, so it covers every ScrollType. A new type must get an animation
     * here before this compiles.
     */
    fun getScrollAnimRes(): Int {
        return when (viewModel.activeConfig.scrollingType) {
            ScrollType.VERTICAL_LINE -> R.raw.lottie_scroll_v
            ScrollType.HORIZONTAL_LEFT -> R.raw.lottie_scroll_left
            ScrollType.HORIZONTAL_RIGHT -> R.raw.lottie_scroll_right
        }
    }
}
