package unnamed

/**
 * The data of a cache page's size row (ReaderHelper.newCacheSizeItem): [first] bytes used of
 * [second] bytes at most.
 */
class CacheSizeItemData {
    @JvmField var first: Long = 0
    @JvmField var second: Long = 0
}
