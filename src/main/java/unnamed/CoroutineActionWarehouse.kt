// CoroutineActionWarehouse: CoroutineAction's removeWarehouseRoot (moved verbatim from
// CoroutineActionPending.kt): the local warehouse menu's remove (WarehouseListener kind 0).
package unnamed

import android.content.Intent
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment

/**
 * Removes a local warehouse: ids of -1 or below are ignored; otherwise the tree's persisted read
 * and write grant is released, then its database rows are deleted and a success or error toast is
 * shown.
 */
suspend fun removeWarehouseRoot(fragment: LocWarehouseFragment, warehouse: WarehouseEntity) {
    val id = warehouse.id
    if (id <= -1L) {
        return
    }
    val context = fragment.requireContext()
    val root = warehouse.uri
    try {
        // A failed release, such as when no grant is held, is swallowed so the removal still runs.
        context.contentResolver.releasePersistableUriPermission(
            root,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    } catch (_: Exception) {
    }

    if (MhDataRepository.deleteWarehouseRoots(id)) {
        LogUtils.setDefault(-1L, false)
        fragment.showToast(R.string.remove_success)
    } else {
        fragment.showToast(R.string.remove_error)
    }
}

