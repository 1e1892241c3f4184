package unnamed

/** What a search request sheet (TaskBean) picks from. */
enum class Status {
    WAREHOUSE,
    TAB,
    /** The tab a comic moves to (the comic sheet's "move to tab"; MainActivityAction 5 asks, ActionHandler2 names it TabAction.MOVE_TAB). */
    MOVE_TAB,
    TAG,
}
