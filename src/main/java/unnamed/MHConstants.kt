package unnamed

/** The built-in tabs of the HOME list and their fixed ids (custom tabs have positive ids). */
enum class MHConstants(val id: Long) {
    ALL(-1L),
    FAVORITE(-2L),
    HISTORY(-3L),
    BOOKMARKS(-4L),
}
