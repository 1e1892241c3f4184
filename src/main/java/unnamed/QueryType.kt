package unnamed

/** What ComicQueryBuilder.buildQuery selects: comic rows, their count, or only id and name. */
enum class QueryType {
    LIST,
    COUNT,
    LIST_ID,
}
