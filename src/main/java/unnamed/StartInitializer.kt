package unnamed

import coil.Coil
import com.zenrevo.mhview.MH
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The start-up lazies that App and MH create as `Initializer(kind)` with one argument (the
 * compiler merged them into one class apart from unnamed.Initializer, whose kinds take a payload).
 * kind 0 builds the shared OkHttp client (MH.clientLazy; WebDAV requests signed by WebDavAuthInterceptor), kind 1 is the image loader's call factory
 * (that same client), kind 15 is the app's image loader.
 */
class StartInitializer<T>(val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            0 -> OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(WebDavAuthInterceptor())
                .build()
            1 -> MH.clientLazy.value
            else -> Coil.imageLoader(MH.getInstance())
        } as T
    }
}
