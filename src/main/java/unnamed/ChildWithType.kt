package unnamed

/**
 * A cached chapter together with the warehouse of its comic (mhCacheDao getRecentChildren), so the
 * cache trimmer can tell local from remote chapters.
 */
data class ChildWithType(
    @JvmField val warehouseId: Long,
    @JvmField val child: CacheSizeHolder,
)
