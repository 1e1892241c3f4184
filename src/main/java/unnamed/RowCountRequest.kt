package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase

class RowCountRequest(
    private val request: WarehouseItem,
    private val callback: ActionHandler?,
    config: LoaderConfig
) : AsyncCallRunner(config) {

    /**
     * Checked once at construction; later changes to request are not re-checked.
     */
    private val isValid: Boolean = Checks.isValid(request)

    override suspend fun defaultCount() = queryCount()

    override suspend fun loadAsync(offset: Int, count: Int): Any? =
        if (isValid) {
            MhDataRepository.queryRoots(request.groupId, count, offset, request.filter)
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
            when (item.groupId) {
                -1L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.filter, null, null, null, null, false, 2030
                )
                -2L -> ComicQueryBuilder.queryCount(
                    dao, true, null, null, item.filter, null, null, null, null, false, 2029
                )
                -3L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.filter, null, null, null, null, false, 1007
                )
                -4L -> ComicQueryBuilder.queryCount(
                    dao, false, null, null, item.filter, null, null, null, null, true, 1519
                )
                else -> ComicQueryBuilder.queryCount(
                    dao, false,
                    listOf(item.groupId), null, item.filter, null, null, null, null, false, 2027
                )
            }
        }

        // The callback gets the count even when it is 0 or the request is invalid.
        callback?.invoke(item.groupId, value)
        return value
    }
}
