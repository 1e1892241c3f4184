package unnamed

/**
 * How a page image is fitted to the view.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ImageReadScaleType(@JvmField val value: Int) {
    VIEW_WIDTH(0),
    VIEW_CENTER(1);
}
