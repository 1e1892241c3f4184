package unnamed

/** What a search request sheet (TaskBean) picks from. */
enum class Status {
    WAREHOUSE,
    TAB,
    TAG,
}
