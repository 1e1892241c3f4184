package unnamed

/**
 * What ReaderCacheManager records of one cached file of a remote chapter: its [size], the cached
 * [offset] and when it was last written ([timestamp]).
 */
class CacheEntry(@JvmField var size: Long, @JvmField var offset: Long, @JvmField var timestamp: Long)
