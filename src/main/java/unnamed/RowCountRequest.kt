package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope

class RowCountRequest(
    private val request: WarehouseItem,
    private val callback: ((Long, Int) -> Any?)?,
    config: CoroutineScope
) : AsyncCallRunner(config) {

    /**
     * Checked once at construction; later changes to request are not re-checked.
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

        // An invalid request counts 0, matching the empty list from loadAsync.
        val value = if (!isValid) {
            0
        } else {
            val dao = MHDatabase.instance().mhDao()

            // Negative groupIds pick fixed query variants; any other id restricts the count to
            // that single group.
            when (item.id) {
                -1L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.sortType, null, null, null, null, false, 2030
                )
                -2L -> ComicQueryBuilder.queryCount(
                    dao, true, null, null, item.sortType, null, null, null, null, false, 2029
                )
                -3L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.sortType, null, null, null, null, false, 1007
                )
                -4L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.sortType, null, null, null, null, true, 1519
                )
                else -> ComicQueryBuilder.queryCount(
                    dao, false,
                    listOf(item.id), null, item.sortType, null, null, null, null, false, 2027
                )
            }
        }

        // The callback gets the count even when it is 0 or the request is invalid.
        callback?.invoke(item.id, value)
        return value
    }
}
