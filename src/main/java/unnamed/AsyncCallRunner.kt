package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subclasses implement loadAsync. runSafely runs it on Dispatchers.IO and turns any thrown
 * Exception, including a failed cast, into ErrorResult.
 */
abstract class AsyncCallRunner<T : Any>(val dispatcher: Dispatcher2) {

    var count: Int? = null

    open suspend fun defaultCount(): Int {
        return 0
    }

    open fun shouldRetry(): Boolean {
        return false
    }

    abstract suspend fun loadAsync(page: Int, place: Int): T?

    val cache: CallbackTracker = CallbackTracker(TrackerCallback(18), null)

    // 在 IO 线程执行，异常转为 ErrorResult 返回
    open suspend fun runSafely(request: Outcome): CallResult {
        return try {
            withContext(Dispatchers.IO) {
                loadAsync(request.page, request.size) as CallResult
            }
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }
}
