/*
 * Lists the cached comics of one warehouse and opens the per-comic cache screen for a tapped row.
 * setupSuspend runs queryCache on CacheQueryTask and then buildWarehouseItems. buildWarehouseItems
 * shows the total size, a clear-all action and one row per CacheEntry2. A tapped entry becomes a
 * ComicRequestBean carrying its hidden flag, passed under "request_bean" so the next screen can
 * mask names the same way. Clearing everything needs confirmation and rebuilds the list through
 * the callback given to clearCache.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.cache

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zenrevo.mh_ark.R
import unnamed.CacheEntry2
import unnamed.CacheItemData
import unnamed.CacheQueryTask
import unnamed.ComicRequestBean
import unnamed.MenuItem2
import unnamed.MhCacheManager
import unnamed.ReaderHelper
import unnamed.SettingItemData
import unnamed.SettingsListFragment
import unnamed.showMessageDialog

class WarehouseCacheFragment : SettingsListFragment() {

    private val viewModel: CacheQueryTask by viewModels()

    fun getWarehouseViewModel(): CacheQueryTask = viewModel

    override fun createState(): Any = emptyList<Any>()
    override fun getTitleText(): String = getWarehouseViewModel().title
    /**
     * Returns true only for this screen's destination id; onItemClick checks it against the back
     * stack before navigating.
     */
    override fun isItemEnabled(id: Int): Boolean = id == R.id.warehouseCacheFragment

    override suspend fun setupSuspend() {
        showContent()
        // queryCache must finish first, because buildWarehouseItems reads items and totalSize.
        getWarehouseViewModel().queryCache()
        buildWarehouseItems()
        hideContent()
    }

    override fun onItemClick(
        view: View,
        position: Int,
        item: MenuItem2
    ) {
        val cTag = item.data as? CacheItemData
        if (cTag != null) {
            // Entry rows hold a CacheEntry2 as target and return after navigating, so only the
            // fixed rows reach the id dispatch.
            val entry = cTag.target as? CacheEntry2
            if (entry != null) {
                val warehouse = entry.comic
                // The hidden flag is taken from the entry, not the comic, and decides whether the
                // next screen masks names.
                val rr = ComicRequestBean(
                    warehouse.name,
                    warehouse.id,
                    warehouse.warehouseId,
                    entry.hidden
                )
                val bundle = Bundle().apply { putParcelable("request_bean", rr) }
                // Without an adapter or host fragment the tap is dropped.
                adapter?.let { ah ->
                    val host = ah.fragment
                    if (host != null) {
                        val helper = host.findNavController()
                        val current = helper.currentBackStackEntry
                        // Only navigate while this screen is still the current destination
                        if (current != null && host.isItemEnabled(current.destination.id)) {
                            helper.navigate(R.id.action_warehouseCacheFragment_to_comicCacheFragment, bundle)
                        }
                    }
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
                        getWarehouseViewModel().clearCache { buildWarehouseItems() }
                    }
                }
            }
        }
    }

    fun buildWarehouseItems() {
        val itemList = mutableListOf<MenuItem2>()

        val maxCacheByte = MhCacheManager.getMaxCacheBytes()
        val cacheSizeData = getWarehouseViewModel().totalSize to maxCacheByte
        val cacheSizeInfo = ReaderHelper.newCacheSizeItem(
            cacheSizeData.first,
            cacheSizeData.second
        )
        itemList.add(cacheSizeInfo)
        val clearInfo = ReaderHelper.newTextItem(
            R.id.cache_clear,
            getString(R.string.clear_cache_data),
            getString(R.string.clear_cache_for_warehouse)
        )
        itemList.add(clearInfo)
        val listSize = getWarehouseViewModel().items.size
        // The header is skipped when the warehouse has no cached entries.
        if (listSize > 0) {
            val header = ReaderHelper.newHeaderItem(
                getString(R.string.comic)
            )
            itemList.add(header)
        }
        getWarehouseViewModel().items.forEachIndexed { index, entry ->
            val entry = entry as CacheEntry2
            val cTag = CacheItemData(
                entry.cacheSize,
                entry,
                cacheSizeData.first
            )
            // Hidden entries show the placeholder instead of the comic name; the row id is the
            // comic's warehouseId converted to Int.
            val entryInfo = MenuItem2(
                when (entry.hidden) {
                    true -> "xxx"
                    false -> entry.comic.name
                },
                index,
                listSize,
                entry.comic.warehouseId.toInt(),
                null,
                cTag
            )
            itemList.add(entryInfo)
        }
        updateList(itemList, null)
    }
}
