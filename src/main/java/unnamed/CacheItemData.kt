package unnamed

import android.content.Context
import android.text.format.Formatter

/**
 * The data of a cache page row: the bytes [cacheSize] that [target] (a WarehouseEntity, a
 * CacheEntry2 or a chapter) keeps in the cache, shown against [maxSize].
 */
class CacheItemData(
    @JvmField val cacheSize: Long,
    @JvmField val target: Any?,
    @JvmField val maxSize: Long,
)

/**
 * The summary a cache page row shows: "used / maximum" for the size row and the cached rows, the
 * type's title for the type selector, the text of a text row; null for other rows.
 */
fun MenuItem2.cacheSummary(context: Context): String? = when (val d = data) {
    is CacheSizeItemData -> Formatter.formatFileSize(context, d.first) + " / " + Formatter.formatFileSize(context, d.second)
    is CacheItemData -> Formatter.formatFileSize(context, d.cacheSize) + " / " + Formatter.formatFileSize(context, d.maxSize)
    is CacheItemData2 -> d.title
    is TextItemData -> d.text
    is DualTextItemData -> listOfNotNull(d.first, d.second).joinToString("\n")
    else -> null
}
