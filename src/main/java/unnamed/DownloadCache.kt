package unnamed

/**
 * The warehouses as the download side reads them (server address, account, thread count,
 * stream read), kept in memory by id. The splash start-up work (initSettings) refills it from the
 * database under this object's lock; [current] is the warehouse last read from, cleared on refill.
 */
object DownloadCache {
    @JvmField
    @Volatile
    var current: WarehouseEntity? = null

    @JvmField
    val entries = LinkedHashMap<Long, WarehouseEntity>()

    /** Keeps [warehouse] under its id, replacing an older copy. */
    @JvmStatic
    fun add(warehouse: WarehouseEntity) {
        synchronized(this) { entries[warehouse.id] = warehouse }
    }
}
