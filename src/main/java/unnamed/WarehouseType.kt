package unnamed

/**
 * Where a warehouse (mh_warehouse.type) lives: a local folder, or a remote server (codes from 10 up;
 * the cache queries select remote warehouses by type >= 10).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class WarehouseType(@JvmField val value: Int) {
    LOCAL(0),
    WEBDAV(10);

    /** The type as the scan page shows it (ScanFragment's type row). */
    fun label(): String = name
}
