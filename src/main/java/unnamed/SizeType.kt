package unnamed

/**
 * Small/medium/large steps for names and paddings of a list (mh_tab.comic_name_size defaults to 1, MEDIUM).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class SizeType(@JvmField val value: Int) {
    SMALL(0),
    MEDIUM(1),
    LARGE(2);
}
