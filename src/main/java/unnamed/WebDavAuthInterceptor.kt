package unnamed

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the shared client's requests to WebDAV servers with Basic credentials: those of the saved
 * WEBDAV warehouse whose url the request lies under ([DownloadCache]), else those of the server
 * being browsed ([WebDavSessionHolder.session]). Other requests, and requests that already carry
 * an Authorization header, go out unchanged.
 */
class WebDavAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        val url = request.url.toString()
        var account: Pair<String, String>? = null
        synchronized(DownloadCache) {
            for (warehouse in DownloadCache.entries.values) {
                if (warehouse.type != WarehouseType.WEBDAV || warehouse.userName == null) continue
                val base = warehouse.path.toString().replace("_MH-ARK_/", "")
                if (url.startsWith(base)) {
                    account = Pair(warehouse.userName ?: "", warehouse.password ?: "")
                    break
                }
            }
        }
        if (account == null) {
            synchronized(WebDavSessionHolder.LOCK) {
                val session = WebDavSessionHolder.session
                if (session != null && url.startsWith(session.first)) {
                    account = Pair(session.second.user, session.second.password)
                }
            }
        }
        val found = account ?: return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header("Authorization", Credentials.basic(found.first, found.second)).build()
        )
    }
}
