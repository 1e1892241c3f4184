/*
 * Runs one loader request, passing 0 or 1 by type; only type 0 casts the result to ResultBean?.
 */
package unnamed

class ImageFetchCoroutine(
    private val loader: LoaderComponents,
    private val request: ContextHolder2,
    private val type: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (type) {
            0 -> loader.runRequest(request, 0) as ResultBean?
            else -> loader.runRequest(request, 1)
        }
    }
}
