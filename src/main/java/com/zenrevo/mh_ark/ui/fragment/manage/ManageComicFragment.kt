/*
 * A comic management screen built on the search list. It enables multi-selection and rewrites
 * search arguments according to the page kind and mode in the activity-scoped
 * ManageComicViewModel. The selection lives in the paging adapter's selectedMap. On save, the map
 * is written as JSON next to a ComicListState that holds the tab show type and the layout manager
 * state. onViewStateRestored reads both back. The selected count flows to the view model through
 * the onSelectionChanged callback set in setupListCallbacks.
 */
package com.zenrevo.mh_ark.ui.fragment.manage

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.ComicListConfig
import unnamed.ComicListSortType
import unnamed.ComicListState
import unnamed.HistoryFilter
import unnamed.ManageComicViewModel
import unnamed.PageKind
import unnamed.PageMode

class ManageComicFragment : SearchFragment() {
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and see
     * the same pageConfig and selected count.
     */
    val manageViewModel: ManageComicViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun clearSelection(fragment: ManageComicFragment) {
            fragment.binding.comicList.pagingAdapter.run {
                val size = selectedMap.size
                selectedMap.clear()
                if (size > 0) {
                    // Outside PREVIEW mode this callback is the one set in setupListCallbacks, so
                    // the view model's selected count drops to 0.
                    onSelectionChanged?.invoke(0)
                    // rebind every item with a payload instead of a full refresh
                    notifyItemRangeChanged(0, itemCount, 1861)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding.comicList.run {
            // layoutState starts null and stays null when no layout manager is attached.
            val state = ComicListState(pagingAdapter.tabShowType, null)
            layoutManager?.run {
                state.layoutState = onSaveInstanceState()
            }
            outState.putParcelable("COMIC_LIST_SAVE_STATE_KEY", state)
            // Bundle has no slot for Map<Long, String>, so the map goes in as a JSON string; Long
            // keys are written as object keys, e.g. {5: "a"} becomes {"5":"a"}, and decode back to
            // Long.
            val json = Json.encodeToString<Map<Long, String>>(pagingAdapter.selectedMap)
            outState.putString("CTA_SelectedMapKey", json)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.comicList.run {
            // With no saved state, as on first creation, nothing is restored.
            savedInstanceState ?: return
            BundleCompat.getParcelable(
                savedInstanceState,
                "COMIC_LIST_SAVE_STATE_KEY",
                ComicListState::class.java,
            )?.let { state ->
                tabShowType = state.tabShowType
                layoutManager?.let { manager ->
                    state.layoutState?.let { manager.onRestoreInstanceState(it) }
                }
            }
            // Returning here only skips the selection; tabShowType and the scroll state above are
            // already applied.
            val m = savedInstanceState.getString("CTA_SelectedMapKey") ?: return
            val map: Map<Long, String>? =
                Json.decodeFromString<Map<Long, String>>(m)
            if (map != null) {
                // putAll merges into the existing map: saved keys overwrite matching entries and
                // other entries stay.
                pagingAdapter.selectedMap.putAll(map)
            }
        }
    }

    override fun setupListCallbacks(config: ComicListConfig) {
        super.setupListCallbacks(config)
        // Preview pages keep only the base setup, with no multi-select and no selected-count
        // callback.
        if (manageViewModel.pageConfig.pageMode == PageMode.PREVIEW) {
            return
        }
        config.multiSelect = true
        config.onSelectionChanged = { selectedCount ->
            manageViewModel.updateSelectedCount(selectedCount)
        }
    }

    override fun setSearchData(
        keyword: String?,
        sourceId: String?,
        isLocal: Boolean,
        historyFilter: HistoryFilter?,
        sortType: ComicListSortType?,
        categories: List<Long>?,
        initialTabs: List<Long>?,
        initialNoTabs: List<Long>?,
        clearAllTabs: Boolean,
        clearAllNoTags: Boolean,
        isSearchNoTab: Boolean,
        searchNoTagId: Long?,
        isSearchNoTag: Boolean,
    ) {
        // The caller's last three flags are ignored and rebuilt from pageConfig. TAB+ADD drops
        // initialTabs and sets isSearchNoTab. TAG+ADD drops initialNoTabs and passes targetId as
        // searchNoTagId. isSearchNoTag is true for TAB in any mode. For example, TAG, ADD and
        // targetId 7 give null initialNoTabs, false, 7, false.
        super.setSearchData(
            keyword,
            sourceId,
            isLocal,
            historyFilter,
            sortType,
            categories,
            if (manageViewModel.pageConfig.pageKind == PageKind.TAB &&
                manageViewModel.pageConfig.pageMode == PageMode.ADD) null else initialTabs,
            if (manageViewModel.pageConfig.pageKind == PageKind.TAG &&
                manageViewModel.pageConfig.pageMode == PageMode.ADD) null else initialNoTabs,
            clearAllTabs,
            clearAllNoTags,
            (manageViewModel.pageConfig.pageKind == PageKind.TAB &&
                    manageViewModel.pageConfig.pageMode == PageMode.ADD),
            if (manageViewModel.pageConfig.pageKind == PageKind.TAG &&
                manageViewModel.pageConfig.pageMode == PageMode.ADD) manageViewModel.pageConfig.targetId else null,
            (manageViewModel.pageConfig.pageKind == PageKind.TAB)
        )
    }
}
