/*
 * Builds the file-loading settings screen: a standalone switch with a summary, then a header and a
 * two-item group holding a PDF load-size slider and an EPUB switch. `createState` reads the
 * current values from the activity-scoped `activeConfig`. `onItemChanged` writes each edit
 * straight back to it, with no items enabling or disabling one another.
 */
package com.zenrevo.mh_ark.ui.fragment.config.setting

import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.R
import unnamed.MenuItem2
import unnamed.PageModeConfig
import unnamed.RangeItemData
import unnamed.SettingsListFragment
import unnamed.SwitchItemData
import unnamed.settingsData
import unnamed.settingsHeaderData

class ConfigFileFragment : SettingsListFragment() {

    private val viewModel: PageModeConfig by activityViewModels()

    override fun getTitleText(): String {
        return getString(R.string.file_setting)
    }

    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.config_is_fast_epub -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isFastEpub = it.value
                }
            }

            R.id.config_pdf_load_size_offset -> {
                item.rangeData()?.let {
                    // The slider reports a float; `toInt` truncates it, so 12.0 becomes 12.
                    viewModel.activeConfig.pdfLoadSizeOffset = it.value.toInt()
                }
            }

            R.id.config_is_file_child_load_all_image -> {
                item.switchData()?.let {
                    viewModel.activeConfig.isFileChildLoadAllImage = it.value
                }
            }
        }
    }

    override fun createState(): Any {
        return mutableListOf<Any>().apply {
            // The two temporary lists are appended in order, giving the final sequence of switch,
            // header, slider, EPUB switch.
            val list = mutableListOf<Any>()
            list.apply {
                // Built with the `MenuItem2` constructor directly instead of `settingsData`, so
                // its arguments follow that constructor's own order.
                add(
                    MenuItem2(
                        getString(R.string.mh_config_item_300),
                        0,
                        1,
                        R.id.config_is_file_child_load_all_image,
                        null,
                        SwitchItemData(viewModel.activeConfig.isFileChildLoadAllImage)
                    ).also {
                        it.summary = getString(R.string.mh_config_item_300_summary)
                    }
                )
            }
            addAll(list)

            val list2 = mutableListOf<Any>()
            list2.add(
                settingsHeaderData(getString(R.string.mh_config_category_8))
            )
            // The stored int is widened to float for a 0-to-30 slider with step 1; it is item 0 of
            // the two-item group under the header.
            list2.add(
                settingsData(
                    R.id.config_pdf_load_size_offset, getString(R.string.mh_config_item_250), 0, 2,
                    RangeItemData(viewModel.activeConfig.pdfLoadSizeOffset.toFloat(), 0f, 30f, 1f),
                    null
                ).also {
                    it.summary = getString(R.string.mh_config_item_250_summary)
                }
            )
            // Item 1 of the same two-item group, so its index and group size must stay consistent
            // with the slider above.
            list2.add(
                settingsData(
                    R.id.config_is_fast_epub, getString(R.string.mh_config_item_251), 1, 2,
                    SwitchItemData(viewModel.activeConfig.isFastEpub),
                    null
                ).also {
                    it.summary = getString(R.string.mh_config_item_251_summary)
                }
            )
            addAll(list2)
        }
    }
}
