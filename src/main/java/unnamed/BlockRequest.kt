package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlin.coroutines.Continuation

/**
 * The folder picker's collision check (WarehouseImportCoroutine, kind 5): [segments] are the picked
 * tree's document path split at "/". A stored local warehouse collides when one path is a prefix
 * of the other (the same folder, a folder inside it or around it); its name goes into [ref] and
 * [found] becomes true. Nothing is set when no warehouse collides.
 */
class BlockRequest(
    private val ref: Ref,
    private val fragment: LocWarehouseFragment,
    private val found: BooleanRef,
    private val segments: List<String>,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        for (warehouse in MHDatabase.getInstance().mhWarehouseDao().queryLocal()) {
            val stored = warehouse.path.lastPathSegment?.split("/") ?: continue
            val count = minOf(stored.size, segments.size)
            if ((0 until count).all { stored[it] == segments[it] }) {
                ref.value = warehouse.name
                found.value = true
                return
            }
        }
    }
}
