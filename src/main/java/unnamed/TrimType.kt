package unnamed

/**
 * Which edge-trimming algorithm the reader uses.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class TrimType(@JvmField val value: Int) {
    MH_ARK(0),
    WHITE(1),
    BLACK(2);
}
