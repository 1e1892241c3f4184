/*
 * Shows the cache settings screen, which switches between a remote-warehouse cache view and an
 * image cache view. setupSuspend loads cache data through CacheViewModel and then observes
 * selectedType, so each type change reruns buildCacheItems. buildCacheItems puts a type-selector
 * row ahead of the rows for that type and hands the list to updateList. onItemClick first sends
 * per-warehouse rows to the warehouse cache screen with a RequestBean under the "request_bean"
 * key. It then handles the selector popup, the clear-cache confirmation and the max-size slider
 * dialog by row id, and these paths end in the view model or in applyCacheType.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.cache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.R
import unnamed.CacheItemData
import unnamed.CacheItemData2
import unnamed.CacheViewModel
import unnamed.DiskCacheSettings
import unnamed.MenuItem2
import unnamed.MhCacheManager
import unnamed.ReaderHelper
import unnamed.RequestBean
import unnamed.SettingItemData
import unnamed.SettingsListFragment
import unnamed.SliderConfirmListener
import unnamed.ViewBindingHolder
import unnamed.ViewFinder
import unnamed.WarehouseEntity
import unnamed.getCoil
import unnamed.showMessageDialog
import unnamed.showViewDialog

class AppCacheFragment : SettingsListFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the loaded items and selected type survive
     * configuration changes but are dropped when the fragment is destroyed for good.
     */
    private val viewModel: CacheViewModel by viewModels()

    /**
     * Public accessor so the companion's applyCacheType can reach the private view model.
     */
    fun getCacheViewModel(): CacheViewModel = viewModel

    override fun createState(): Any = emptyList<Any>()
    override fun getTitleText(): String = getString(R.string.app_config_item_5)
    /**
     * Returns true only for this screen's destination id; onItemClick checks it against the
     * current back stack entry before navigating away.
     */
    override fun isItemEnabled(id: Int): Boolean = id == R.id.appCacheFragment

    /**
     * The observer is registered only after loadCacheItems returns, so the first build sees loaded
     * items; LiveData hands its current value to a newly active observer, which triggers that
     * first build.
     */
    override suspend fun setupSuspend() {
        showContent()
        getCacheViewModel().loadCacheItems()
        hideContent()
        // Every later type change also rebuilds here, so the selector popup never rebuilds the
        // list itself.
        getCacheViewModel().selectedType.observe(viewLifecycleOwner) {
            applyCacheType(this)
        }
    }

    override fun onItemClick(
        view: View,
        position: Int,
        item: MenuItem2
    ) {
        // Warehouse rows carry CacheItemData whose target is a WarehouseEntity; they are handled
        // here and return early, so the id dispatch below only sees the fixed rows.
        val cTag = item.data as? CacheItemData
        if (cTag != null) {
            val warehouse = cTag.target as? WarehouseEntity
            if (warehouse != null) {
                // The warehouse id and name go to the next screen as a Parcelable under
                // "request_bean".
                val rr = RequestBean(warehouse.id, warehouse.name)
                val bundle = Bundle().apply { putParcelable("request_bean", rr) }
                // Navigation goes through the adapter's host fragment; with no adapter or no host
                // the tap does nothing.
                adapter?.let { ah ->
                    val host = ah.fragment
                    if (host != null) {
                        val helper = host.findNavController()
                        val entry = helper.currentBackStackEntry
                        // Only navigate while this screen is still the current destination
                        if (entry != null && host.isItemEnabled(entry.destination.id)) {
                            helper.navigate(R.id.action_appCacheFragment_to_warehouseCacheFragment, bundle)
                        }
                    }
                }
                return
            }
        }

        when (item.id) {
            R.id.cache_select -> {
                val cStag = item.data as? CacheItemData2
                if (cStag != null) {
                    showPopupMenu(R.menu.setting_cache_select, view, null) {
                        // Picking the type already shown is ignored; any other choice is passed to
                        // the view model, and the list is rebuilt only through the selectedType
                        // observer.
                        if (it.itemId != cStag.typeId) {
                            getCacheViewModel().selectCacheType(it.itemId)
                        }
                        // Returning true marks the menu click as handled.
                        true
                    }
                }
            }

            R.id.cache_clear -> {
                val sTag = item.data as? SettingItemData
                if (sTag != null) {
                    // The dialog text is the row's summary, or its title when the summary is null.
                    requireContext().showMessageDialog(
                        message = sTag.summary ?: sTag.title
                    ) { _, _ ->
                        getCacheViewModel().clearCache()
                    }
                }
            }

            R.id.setting_max_cache_size -> {
                // The size slider only applies to the remote warehouse cache, where the size row
                // is built; the !! throws if no type has been selected yet.
                if (getCacheViewModel().selectedType.value!! == R.id.cache_remote_warehouse) {
                    val context = requireContext()
                    val title = getString(R.string.app_config_item_7)
                    // Slider works in floats, so the stored limit is converted; for example a
                    // stored 10 becomes 10f and puts the thumb at 10 on the 1 to 30 scale.
                    val selectedMax = DiskCacheSettings.INSTANCE.diskCacheMaxSize.toFloat()
                    // The slider value passed in is ignored; the callback only rebuilds the list
                    // for the current type.
                    val setListener: (Int) -> Unit = {
                        applyCacheType(this)
                    }
                    val positive = context.resources.getString(R.string.dialog_positive)
                    val negative = context.resources.getString(R.string.dialog_negative)
                    val sliderView = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_slider, null, false)
                    // A slider missing from the inflated layout is treated as fatal below, with
                    // the resource name in the message.
                    val slider = ViewFinder.findChildView(sliderView, R.id.slider_v) as Slider?
                    if (slider != null) {
                        val layout = sliderView as ConstraintLayout
                        val binding = ViewBindingHolder(layout, 20, slider)
                        // Slider requires its value to lie within valueFrom..valueTo, and the
                        // dialog opens only inside that range; a stored 0 or 31 leaves the tap
                        // without effect.
                        if (selectedMax in 1f..30f) {
                            slider.valueFrom = 1f
                            slider.valueTo = 30f
                            slider.value = selectedMax
                            slider.stepSize = 1f
                            context.showViewDialog(
                                title,
                                layout,
                                positive,
                                negative,
                                SliderConfirmListener(binding, selectedMax, setListener)
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                sliderView.resources.getResourceName(R.id.slider_v)
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the whole list for one cache type: the selector row first, then the size, action and
     * per-item rows for that type. An unknown id returns before anything is changed.
     */
    fun buildCacheItems(resId: Int) {
        val typeChooseList = mutableListOf<MenuItem2>()
        val itemList = mutableListOf<MenuItem2>()
        val title: String
        when (resId) {
            R.id.cache_remote_warehouse -> {
                val infoList = mutableListOf<MenuItem2>()
                // The same byte limit feeds the size row and each warehouse row's CacheItemData.
                val maxCacheByte = MhCacheManager.getMaxCacheBytes()

                val cacheSizeData = getCacheViewModel().totalSize to maxCacheByte
                val cacheSizeInfo = ReaderHelper.newCacheSizeItem(
                    cacheSizeData.first,
                    cacheSizeData.second
                )
                infoList.add(cacheSizeInfo)
                val maxCacheSizeData = getString(R.string.setting_max_cache)
                val setMaxCacheSizeInfo = ReaderHelper.newTextItem(
                    R.id.setting_max_cache_size,
                    maxCacheSizeData,
                    null
                )
                infoList.add(setMaxCacheSizeInfo)
                val clearInfo = ReaderHelper.newTextItem(
                    R.id.cache_clear,
                    getString(R.string.clear_cache_data),
                    getString(R.string.clear_remote_warehouse_cache)
                )
                infoList.add(clearInfo)
                val listSize = getCacheViewModel().cacheItems.size
                // The section header is added only when cacheItems is not empty.
                if (listSize > 0) {
                    val header = ReaderHelper.newHeaderItem(
                        getString(R.string.remote_warehouse)
                    )
                    infoList.add(header)
                }
                getCacheViewModel().cacheItems.forEachIndexed { index, cacheBean ->
                    val warehouse = cacheBean.warehouse
                    val wData = CacheItemData(
                        cacheBean.cacheSize,
                        warehouse,
                        maxCacheByte
                    )
                    // Each row gets its index, the list size and the warehouse id converted to Int
                    // as its row id; onItemClick tells these rows apart by their data, not by that
                    // id.
                    val wInfo = MenuItem2(
                        warehouse.name,
                        index,
                        listSize,
                        warehouse.id.toInt(),
                        null,
                        wData
                    )
                    infoList.add(wInfo)
                }
                itemList.addAll(infoList)
                title = getString(R.string.remote_warehouse_cache)
            }

            R.id.cache_image -> {
                val infoList = mutableListOf<MenuItem2>()

                // When the image loader has no disk cache, both the used and the maximum size fall
                // back to 0.
                val diskCache = getCoil(requireContext()).diskCache
                val cacheSize: Long
                val maxSize: Long
                if (diskCache != null) {
                    val lruCache = diskCache
                    // The size is read while holding the disk cache's monitor, the same lock taken
                    // by any other code that synchronizes on that object.
                    cacheSize = synchronized(lruCache) {
                        lruCache.size
                    }
                    maxSize = diskCache.maxSize
                } else {
                    cacheSize = 0L
                    maxSize = 0L
                }
                val cacheSizeInfo = ReaderHelper.newCacheSizeItem(
                    cacheSize,
                    maxSize
                )
                infoList.add(cacheSizeInfo)
                val clearInfo = ReaderHelper.newTextItem(
                    R.id.cache_clear,
                    getString(R.string.clear_cache_data),
                    getString(R.string.clear_image_cache)
                )
                infoList.add(clearInfo)
                val tipInfo = ReaderHelper.newLabelItem(
                    R.id.tip_view_holder,
                    getString(R.string.image_cache_tip)
                )
                infoList.add(tipInfo)
                itemList.addAll(infoList)
                title = getString(R.string.image_cache)
            }

            else -> return
        }
        // An existing selector row is updated in place with the new title and type, and is
        // collected so it heads the new list.
        updateItem(R.id.cache_select) { typeItem ->
            val typeData = typeItem.data as? CacheItemData2
            if (typeData != null) {
                typeData.title = title
                typeData.typeId = resId
                typeChooseList.add(typeItem)
            }
        }
        // On the first build no selector row exists yet, so one is created with id cache_select,
        // index 0 and size 1.
        if (typeChooseList.isEmpty()) {
            val tag = CacheItemData2()
            tag.title = title
            tag.typeId = resId
            val typeInfo = MenuItem2("", 0, 1, R.id.cache_select, null, tag)
            typeChooseList.add(typeInfo)
        }
        // The selector row always comes first, followed by the rows for the chosen type.
        typeChooseList.addAll(itemList)
        updateList(typeChooseList, null)
    }

    companion object {
        /**
         * Shared by the selectedType observer and the slider callback; selectedType must hold a
         * value, or the !! throws.
         */
        fun applyCacheType(fragment: AppCacheFragment) {
            fragment.buildCacheItems(fragment.getCacheViewModel().selectedType.value!!)
        }
    }
}
