package unnamed

/**
 * How the reader lays pages out: one vertical strip, or paged left/right.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ScrollType(@JvmField val value: Int) {
    VERTICAL_LINE(0),
    HORIZONTAL_LEFT(1),
    HORIZONTAL_RIGHT(2);
}
