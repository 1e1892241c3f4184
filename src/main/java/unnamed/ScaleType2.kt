package unnamed

/**
 * Where a double-tap or long-press zoom is centred (MHDataType.ScaleType).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ScaleType2(@JvmField val value: Int) {
    CLICK_POINT(0),
    CENTER(1);
}
