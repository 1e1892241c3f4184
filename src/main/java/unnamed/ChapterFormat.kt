package unnamed

/**
 * Kind of a chapter file (mh_child.type).
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ChapterFormat(@JvmField val value: Int) {
    DIRECTORY(0),
    ZIP(1),
    ZIP_FAST(2),
    EPUB(3),
    PDF(4),
    MOBI(5);
}
