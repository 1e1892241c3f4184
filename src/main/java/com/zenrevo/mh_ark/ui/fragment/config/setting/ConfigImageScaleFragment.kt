/*
 * Builds the image read scale settings screen: a preview item showing two drawables, followed by
 * two single-choice items that pick the scale type. Choosing an item maps entry 0 to `VIEW_WIDTH`
 * and 1 to `VIEW_CENTER` in `activeConfig`. It then recomputes the drawable pair through
 * `getScaleDrawables` and pushes it into the preview via `updateItem`. The config must be written
 * first, because `getScaleDrawables` reads the stored type.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.ImageReadScaleType
import unnamed.ImageScaleData
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.settingsData

class ConfigImageScaleFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.mh_config_item_58)
    }

    override fun onItemChanged(item: MenuItem2) {
        // Only the two choice items are handled; any other id is ignored.
        if (item.id in scaleTypeIds) {
            item.singleSelectData()?.let {
                // `toInt` throws on a non-numeric entry; a number other than 0 or 1 leaves the
                // type unchanged, though the preview is still refreshed with the same images.
                val type = it.entry.toInt()
                viewModel.apply {
                    when (type) {
                        0 -> activeConfig.imageReadScaleType = ImageReadScaleType.VIEW_WIDTH
                        1 -> activeConfig.imageReadScaleType = ImageReadScaleType.VIEW_CENTER
                    }
                }

                // Refresh the preview images for the new scale type
                updateItem(R.id.config_image_read_scale_type) { setting ->
                    (setting.data as? ImageScaleData)?.let { data ->
                        val scalePair = getScaleDrawables()
                        data.firstImage = scalePair.first
                        data.secondImage = scalePair.second
                    }
                }
            }
        }
    }

    override fun createState(): Any {
        return mutableListOf<Any>().apply {
            val scalePair = getScaleDrawables()
            val scaleA = scalePair.first
            val scaleB = scalePair.second

            // The preview item has an empty title and forms a group of one (index 0 of 1), with
            // the captions carried inside its data instead.
            add(
                settingsData(
                    R.id.config_image_read_scale_type, "", 0,
                    1,
                    ImageScaleData().also {
                        it.firstImage = scaleA
                        it.secondImage = scaleB
                        it.firstTitle = getString(R.string.image_read_scale_title_1)
                        it.secondTitle = getString(R.string.image_read_scale_title_2)
                    },
                    null
                )
            )

            val entries = resources.getStringArray(R.array.image_read_scale_type_mode)
            val values = resources.getStringArray(R.array.image_read_scale_type_mode_value)

            // The current type's value is passed as a string, the same form used for selected
            // values on the other list-based screens.
            addAll(
                SettingItems.singleChoiceItems(
                    scaleTypeIds,
                    entries,
                    values,
                    viewModel.activeConfig.imageReadScaleType.value.toString(),
                    null
                )
            )
        }
    }

    /**
     * Only the first image depends on the stored type; the second is always `comic_width_scale_1`.
     * For example, `VIEW_CENTER` yields (`comic_height_scale_2`, `comic_width_scale_1`).
     */
    fun getScaleDrawables(): Pair<Int, Int> {
        val scaleA = R.drawable.comic_width_scale_1
        return when (viewModel.activeConfig.imageReadScaleType) {
            ImageReadScaleType.VIEW_WIDTH -> {
                R.drawable.comic_height_scale_1 to scaleA
            }

            ImageReadScaleType.VIEW_CENTER -> {
                R.drawable.comic_height_scale_2 to scaleA
            }
        }
    }

    /**
     * Used both by `createState` to build the choice items and by `onItemChanged` to recognise
     * them, so both places stay in step when an id is added.
     */
    private val scaleTypeIds = arrayOf(R.id.config_image_scale_type_1, R.id.config_image_scale_type_2)
}
