/*
 * Shows the cached items of one request and lets the user clear them one at a time or all
 * together. setupSuspend loads the sorted items through RequestItemsViewModel, then
 * buildComicItems turns the total size, a clear action and one row per item into the list. Each
 * clear goes through a confirmation dialog and passes buildComicItems as its callback, so the list
 * is rebuilt afterwards. When requestBean.hidden is set, the title and every name show the
 * placeholder "xxx".
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.cache

import android.view.View
import androidx.fragment.app.viewModels
import com.zenrevo.mh_ark.R
import unnamed.CacheItemData
import unnamed.CacheSizeHolder
import unnamed.MenuItem2
import unnamed.MhCacheManager
import unnamed.ReaderHelper
import unnamed.RequestItemsViewModel
import unnamed.SettingItemData
import unnamed.SettingsListFragment
import unnamed.showMessageDialog

class ComicCacheFragment : SettingsListFragment() {

    private val viewModel: RequestItemsViewModel by viewModels()

    fun getComicViewModel(): RequestItemsViewModel = viewModel

    override fun createState(): Any = emptyList<Any>()
    override fun getTitleText(): String = when (getComicViewModel().requestBean.hidden) {
        true -> "xxx"
        false -> getComicViewModel().requestBean.name
    }

    override suspend fun setupSuspend() {
        showContent()
        // Items must be loaded before building, because buildComicItems reads items and totalSize
        // from the view model.
        getComicViewModel().loadSortedItems()
        buildComicItems()
        hideContent()
    }

    override fun onItemClick(
        view: View,
        position: Int,
        item: MenuItem2
    ) {
        // Per-item rows carry a CacheSizeHolder as target; they get their own confirmation and
        // return before the id dispatch.
        val cTag = item.data as? CacheItemData
        if (cTag != null) {
            val comic = cTag.target as? CacheSizeHolder
            if (comic != null) {
                // clear_cache_name is a format pattern, filled with the item name or with the
                // placeholder when the request is hidden.
                val msg = getString(R.string.clear_cache_name).format(
                    when (getComicViewModel().requestBean.hidden) {
                        true -> "xxx"
                        false -> comic.name
                    }
                )
                requireContext().showMessageDialog(
                    message = msg,
                ) { _, _ ->
                    getComicViewModel().clearCache(comic) { buildComicItems() }
                }
                return
            }
        }
        when (item.id) {
            R.id.cache_clear -> {
                val sTag = item.data as? SettingItemData
                if (sTag != null) {
                    requireContext().showMessageDialog(
                        message = sTag.summary ?: sTag.title
                    ) { _, _ ->
                        getComicViewModel().clearCache { buildComicItems() }
                    }
                }
            }
        }
    }

    fun buildComicItems() {
        val itemList = mutableListOf<MenuItem2>()

        val maxCacheByte = MhCacheManager.getMaxCacheBytes()
        val cacheSizeData = getComicViewModel().totalSize to maxCacheByte
        val cacheSizeInfo = ReaderHelper.newCacheSizeItem(
            cacheSizeData.first,
            cacheSizeData.second
        )
        itemList.add(cacheSizeInfo)
        val clearInfo = ReaderHelper.newTextItem(
            R.id.cache_clear,
            getString(R.string.clear_cache_data),
            getString(R.string.clear_cache_for_comic)
        )
        itemList.add(clearInfo)
        val listSize = getComicViewModel().items.size
        // No header is added when there are no items.
        if (listSize > 0) {
            val header = ReaderHelper.newHeaderItem(
                getString(R.string.child)
            )
            itemList.add(header)
        }
        getComicViewModel().items.forEachIndexed { index, comic ->
            val comic = comic as CacheSizeHolder
            // Each row stores the item's own cache size, the holder that onItemClick later reads
            // back, and the view model's total size.
            val cTag = CacheItemData(
                comic.cacheFileSize,
                comic,
                cacheSizeData.first
            )
            val comicInfo = MenuItem2(
                when (getComicViewModel().requestBean.hidden) {
                    true -> "xxx"
                    false -> comic.name
                },
                index,
                listSize,
                comic.id.toInt(),
                null,
                cTag
            )
            itemList.add(comicInfo)
        }
        updateList(itemList, null)
    }
}
