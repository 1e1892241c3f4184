package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subclasses implement loadAsync. runSafely runs it on Dispatchers.IO and turns any thrown
 * Exception, including a failed cast, into ErrorResult.
 */
abstract class AsyncCallRunner(val dispatcher: CoroutineScope) : PagingSource<Int, ComicBundle>() {

    var count: Int? = null

    open suspend fun defaultCount(): Int {
        return 0
    }

    open fun shouldRetry(): Boolean {
        return false
    }

    abstract suspend fun loadAsync(page: Int, place: Int): Any?

    // The invalidate-callback tracker (CallbackTracker(TrackerCallback(18), null)) is PagingSource's own.

    /** The rows of page [page] (0-based) of [size] rows: loadAsync from offset page * size. */
    suspend fun load(page: Int, size: Int): List<ComicBundle> =
        (loadAsync(page * size, size) as? List<*>)?.filterIsInstance<ComicBundle>() ?: emptyList()

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, ComicBundle>): Int? = null

    // 在 IO 线程执行，异常转为 ErrorResult 返回
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ComicBundle> {
        return try {
            withContext(Dispatchers.IO) {
                PageKeyLoader(params, this@AsyncCallRunner).invoke(this)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
