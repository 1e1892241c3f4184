/*
 * Toggles a warehouse's open state. The repository write goes first, and only on success is the
 * config event posted, the in-memory flag flipped and the adapter row refreshed.
 */
package unnamed

import androidx.room.util.performSuspending

import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.utils.MHScanUtil

import java.util.concurrent.CopyOnWriteArrayList

class ScanRefreshCoroutine private constructor(
    private val host: Any,
    private val itemId: Int,
    private val task: WarehouseEntity
) {

    constructor(itemId: Int, host: ScanActionHost, task: WarehouseEntity) : this(host as Any, itemId, task)

    constructor(task: WarehouseEntity, itemId: Int, host: ScanCallback) : this(host as Any, itemId, task)

    suspend operator fun invoke() {
        // The negated current flag is written, so isOpen must still hold the old value here.
        val isSuccess = MhDataRepository.setWarehouseOpen(task.id, !task.isOpen)
        if (isSuccess) {
            ConfigEvents.post(-1L, false)
            task.isOpen = !task.isOpen
            // Redraw only the toggled row.
            (host as ScanActionHost).currentAdapter()?.observable?.notifyItemRangeChanged(itemId, 1, 1042)
        }
    }
    // rescan() waits in ScanRefreshCoroutinePending.kt.
}
