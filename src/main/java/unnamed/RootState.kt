package unnamed

/**
 * State of a comic (mh_root.state). Values from 100 up mark rows a running scan has touched; the scan's end turns them back (SCAN_NEW to NEW) or deletes them (SCAN_DELETE).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class RootState(@JvmField val value: Int) {
    NEW(0),
    UPDATE(1),
    SCAN_NEW(100),
    SCAN_UPDATE(101),
    SCAN_DELETE(102);
}
