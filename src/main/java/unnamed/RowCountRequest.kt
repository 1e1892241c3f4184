/*
 * Pages and counts root rows for a WarehouseItem, returning empty results when the item is hidden
 * and not unlocked. loadAsync and queryCount both check isValid. queryCount picks its query by
 * item id and reports the id and count to the optional callback.
 */
package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope

class RowCountRequest(
    private val request: WarehouseItem,
    private val callback: ((Long, Int) -> Any?)?,
    config: CoroutineScope
) : AsyncCallRunner(config) {

    /**
     * Computed once at construction, so unlocking the id later does not change this instance.
     */
    private val isValid: Boolean = !request.hideType.isHiding() || SetUtil.unlockedIds.contains(request.id)

    override suspend fun defaultCount() = queryCount()

    override suspend fun loadAsync(offset: Int, count: Int): Any? =
        if (isValid) {
            MhDataRepository.queryRoots(request.id, count, offset, request.sortType)
        } else {
            emptyList<Any>()
        }

    suspend fun queryCount(): Int {
        val item = request

        val value = if (!isValid) {
            0
        } else {
            val dao = MHDatabase.instance().mhDao()

            // Ids -1 to -4 select fixed filters; any other id counts rows for that single tab.
            when (item.id) {
                -1L -> dao.queryCount(
                    onlyVisible = true
                )
                -2L -> dao.queryCount(
                    onlyVisible = false, favoritesOnly = true
                )
                -3L -> dao.queryCount(
                    onlyVisible = false, historyOnly = true
                )
                -4L -> dao.queryCount(
                    onlyVisible = false, bookmarksOnly = true
                )
                else -> dao.queryCount(
                    onlyVisible = false,
                    tabIds = listOf(item.id)
                )
            }
        }

        // Also fires with 0 when the item is not valid.
        callback?.invoke(item.id, value)
        return value
    }
}
