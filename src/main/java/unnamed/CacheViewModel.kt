package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase

class CacheViewModel : ViewModel() {
    val cacheItems = ArrayList<WarehouseCacheSize>()

    var totalSize: Long = 0

    val remoteWarehouseId = MutableLiveData(R.id.cache_remote_warehouse)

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
