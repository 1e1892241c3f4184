package unnamed

/**
 * Sort order of a comic list. ComicQueryBuilder switches on the ordinal, so the order of the constants matters.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ComicListSortType(@JvmField val value: Int) {
    UPDATE_DOWN(0),
    UPDATE_UP(1),
    NAME_UP(2),
    NAME_DOWN(3),
    ADD_TAB_DOWN(4),
    ADD_TAB_UP(5),
    ADD_BOOKMARKS_DOWN(6),
    ADD_BOOKMARKS_UP(7),
    ADD_FAVORITE_DOWN(8),
    ADD_FAVORITE_UP(9),
    ADD_HISTORY_DOWN(10),
    ADD_HISTORY_UP(11);
}
