package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase

class CacheViewModel(application: android.app.Application) : AndroidViewModel(application) {
    val cacheItems = ArrayList<WarehouseCacheSize>()

    var totalSize: Long = 0

    val remoteWarehouseId = MutableLiveData(R.id.cache_remote_warehouse)

    /** The cache type shown (a menu id of R.menu.setting_cache_select); one LiveData, three names. */
    val selectedType: MutableLiveData<Int> get() = remoteWarehouseId
    val checkedId: MutableLiveData<Int> get() = remoteWarehouseId

    fun selectCacheType(id: Int) {
        remoteWarehouseId.value = id
    }

    /**
     * Clears the cache of the selected type: every cached warehouse's files, or Coil's disk cache.
     * The sizes are loaded again and the type re-posted, so the page rebuilds its rows.
     */
    fun clearCache() {
        viewModelScope.launch {
            when (selectedType.value) {
                R.id.cache_remote_warehouse -> {
                    MhCacheManager.deleteFiles(cacheItems.map { it.warehouse.id })
                    loadCacheItems()
                }
                R.id.cache_image -> withContext(Dispatchers.IO) { getCoil(getApplication()).diskCache?.clear() }
            }
            selectedType.value = selectedType.value
        }
    }

    suspend fun loadCacheItems() {
        val items = MHDatabase.instance.mhCacheDao().queryCacheWarehouses()
        cacheItems.run {
            clear()
            addAll(items)
        }
        // Reset on each load so repeated loads do not accumulate. For example, sizes 10 and 30
        // give 40.
        totalSize = 0L
        for (warehouseCacheSize in cacheItems) {
            totalSize += warehouseCacheSize.cacheSize
        }
    }

}
