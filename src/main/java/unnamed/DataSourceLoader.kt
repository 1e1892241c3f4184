/*
 * Supplies paged search results for a SearchData request as overrides of AsyncCallRunner. The
 * total comes from the DAO's queryCount and each page from MhDataRepository.removeConfigs, and a
 * null request yields a count of 0 and empty pages.
 */
package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope

class DataSourceLoader(
    val request: SearchData?,
    dispatcher: CoroutineScope
) : AsyncCallRunner(dispatcher) {

    override suspend fun defaultCount(): Int {
        val req = request ?: return 0
        // filterIsInstance<Long> drops any entry of the id lists that is not a Long, and a null
        // list stays null rather than becoming empty.
        val dao = MHDatabase.instance().mhDao()
        val hasTag = req.isFavorite
        val tabList = req.tabList
        val tagList = req.tagList
        val sortType = req.sortType
        val warehouses = req.warehouseList
        val ud = req
        val unAdded = req.isUnAddedTab
        val tagId = req.unAddedTagId
        val hasBookmarks = req.isBookmarks
        // The same filters as MhDataRepository.removeConfigs, so the count matches the pages.
        return dao.queryCount(
            favoritesOnly = hasTag, tabIds = tabList?.filterIsInstance<Long>(), tagIds = tagList?.filterIsInstance<Long>(),
            warehouseIds = warehouses?.filterIsInstance<Long>(), searchData = ud, withoutTab = unAdded, excludedTagId = tagId, bookmarksOnly = hasBookmarks
        )
    }

    /**
     * Only a request marked random answers true, and a null request answers false.
     */
    override fun shouldRetry(): Boolean = request?.isRandom == true

    override suspend fun loadAsync(offset: Int, limit: Int): List<Any> {
        val req = request ?: return emptyList<Any>()
        // removeConfigs takes limit before offset; a null result is turned into an empty page.
        val roots = MhDataRepository.removeConfigs(req, limit, offset)
        return roots ?: emptyList<Any>()
    }
}
