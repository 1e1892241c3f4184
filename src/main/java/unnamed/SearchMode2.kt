package unnamed

/**
 * Where the search page runs, decided by its host activity (Initializer kind 16): MainActivity's
 * search view (MAIN), SearchComicActivity (SEARCH, all comics with a preset filter) or
 * ManageComicActivity (MANAGE, a tab's or tag's comics).
 */
enum class SearchMode2 {
    MAIN,
    SEARCH,
    MANAGE,
}
