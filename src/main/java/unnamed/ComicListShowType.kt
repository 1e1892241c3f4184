package unnamed

/**
 * How a comic list is shown (mh_tab.show_type).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ComicListShowType(@JvmField val value: Int) {
    GRID_LARGE(0),
    LIST(1);

    /** The item width (dp) a comic list divides its width by to count its columns. */
    fun getItemWidthDp(): Float = if (this == LIST) 320f else 120f
}
