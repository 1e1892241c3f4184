package unnamed

/**
 * Whether two pages are shown side by side, and whether the first page stands alone.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 * NO = single pages; the other three are the choices of the double-page show-type list.
 */
enum class DoublePageShowType(@JvmField val value: Int) {
    NO(0),
    SKIP_START(1),
    AUTO(2),
    ALL(3);
}
