package unnamed

/**
 * The data of AppCacheFragment's type selector row: the title of the cache type shown and its
 * menu id (R.id.cache_remote_warehouse or R.id.cache_image of R.menu.setting_cache_select).
 */
class CacheItemData2 {
    @JvmField var title: String? = null
    @JvmField var typeId: Int = 0
}
