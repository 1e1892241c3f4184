package unnamed

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * The lazy caches of the app's image loader (App.onCreate): kind 0 builds the memory cache,
 * kind 1 the disk cache in the app's cache dir (image_cache).
 */
class AppInitializer<T>(val context: Context, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        return when (kind) {
            0 -> MemoryCache.Builder(context).maxSizePercent(0.25).build()
            else -> DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.02)
                .build()
        } as T
    }
}
