package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "request_bean" of a warehouse's cache page (WarehouseCacheFragment, via CacheQueryTask):
 * the warehouse's id and name. Put by AppCacheFragment and by the warehouse menu (DeleteTask#21).
 */
@Parcelize
class RequestBean(@JvmField val id: Long, @JvmField val name: String) : Parcelable
