package unnamed

/**
 * A comic of one warehouse with the bytes its chapters keep in the cache, and the tab it sits in
 * with that tab's hide type (mhCacheDao queryCacheItems), for the cache screens.
 */
data class CacheEntry2(
    @JvmField val comic: ComicCover,
    @JvmField val hideType: TabHideType?,
    @JvmField val tabId: Long?,
    @JvmField val cacheSize: Long,
) {
    /** Whether the comic's tab is hidden: the cache pages then show "xxx" for its name. */
    val hidden: Boolean get() = hideType != null && hideType != TabHideType.NO
}
