package unnamed

/** Which list dialog a ListBean / ShowIndexResult belongs to. */
enum class ListType {
    SEARCH_READ_TYPE,
    SEARCH_SORT_TYPE,
}
