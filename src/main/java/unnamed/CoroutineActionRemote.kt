// CoroutineActionRemote: CoroutineAction's removeRootAndLayout (moved verbatim from
// CoroutineActionPending.kt), the WebDAV warehouse menu's remove (MultiStepCoroutine 11 through
// CoroutineAction 13). Mended: the cache call is MhCacheManager.cleanupDirectory (the warehouse's
// cache folder, the arguments the call passed), and the layouts it drops are DownloadCache's
// (the registry the save adds the warehouse to).
package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment

/** CoroutineAction kind 13 (MultiStepCoroutine 11): removes [first] (a WEBDAV warehouse) for [second]. */
fun CoroutineAction(first: Any?, second: Any?, completion: Any?, kind: Int): suspend () -> Unit = when (kind) {
    13 -> suspend { removeRootAndLayout(second as RemoteWarehouseFragment, first as WarehouseEntity) }
    else -> throw IllegalStateException("CoroutineAction kind $kind is not in the build")
}

suspend fun removeRootAndLayout(fragment: RemoteWarehouseFragment, warehouse: WarehouseEntity) {
    val rootId = warehouse.id
    if (rootId > -1) {
        MhCacheManager.cleanupDirectory(rootId, true, false)
        if (MhDataRepository.deleteWarehouseRoots(warehouse.id)) {
            LogUtils.setDefault(-1L, false)
            // Updated under the DownloadCache lock. Kind 0 has a single local layout; the others
            // are keyed by their id (DownloadCache.add).
            synchronized(DownloadCache) {
                if (warehouse.type.value == 0) {
                    DownloadCache.current = null
                } else {
                    DownloadCache.entries.remove(warehouse.id)
                }
            }
            fragment.showToast(R.string.remove_success)
        } else {
            fragment.showToast(R.string.remove_error)
        }
    }
}
