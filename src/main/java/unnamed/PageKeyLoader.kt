/*
 * Loads one page of ComicBundle items from [key] for the page number in the load params and wraps
 * it as a Paging Page. Without placeholders, only a full page yields a next key. With
 * placeholders, a total count from [key] sets itemsBefore and itemsAfter and decides the next key.
 */
package unnamed

import androidx.paging.PagingSource
import kotlinx.coroutines.CoroutineScope

class PageKeyLoader(
    val page: PagingSource.LoadParams<Int>,
    val key: AsyncCallRunner,
) : suspend (CoroutineScope) -> PagingSource.LoadResult.Page<Int, ComicBundle> {
    override suspend fun invoke(scope: CoroutineScope): PagingSource.LoadResult.Page<Int, ComicBundle> {
        // A null key (the first load) means page 0.
        val hasKey = page.key ?: 0
        val initIndex = if (page is PagingSource.LoadParams.Refresh) 1 else 0
        val key1 = hasKey
        val list = key.load(key1, page.loadSize)

        // 当前页的开始 id
        var startId = Int.MIN_VALUE
        // Int.MIN_VALUE is Paging's COUNT_UNDEFINED, so these report no counts unless the
        // placeholder branch sets them.
        var endId = Int.MIN_VALUE

        val nextIndex = if (hasKey > 0) hasKey - 1 else null

        var nextPage: Int? = null
        if (!page.placeholdersEnabled) {
            val isPull = list.isNotEmpty() && list.size == page.loadSize
            if (isPull) {
                nextPage = hasKey + 1
            }
            return PagingSource.LoadResult.Page(
                data = list,
                prevKey = nextIndex,
                nextKey = nextPage,
                itemsBefore = startId,
                itemsAfter = endId,
            )
        }

        // The count is fetched on refresh or when not yet cached, and is reused otherwise.
        val isPullNextPage = key.count == null || initIndex != 0
        if (isPullNextPage) {
            key.count = key.defaultCount()
        }
        val isEndId = key.count

        if (isEndId != null && isEndId > 0) {
            startId = hasKey * page.loadSize
            // E.g. page 2, loadSize 20, count 70, 20 items: itemsBefore 40, itemsAfter 10, and 60
            // < 70 gives next key 3.
            endId = (isEndId - startId - list.size).coerceAtLeast(0)

            val isPull = list.size + startId < isEndId
            if (isPull) {
                nextPage = hasKey + 1
            }

            if (key.shouldRetry()) {
                // 需要重试时不提供下一页
                nextPage = null
                endId = Int.MIN_VALUE
            }
        } else {
            nextPage = null
            return PagingSource.LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = nextPage,
                itemsBefore = startId,
                itemsAfter = endId,
            )
        }

        return PagingSource.LoadResult.Page(
            data = list, prevKey = nextIndex, nextKey = nextPage, itemsBefore = startId, itemsAfter = endId
        )

    }
}
