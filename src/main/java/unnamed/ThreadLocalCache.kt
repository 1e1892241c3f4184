package unnamed

/** The id of the tab the HOME list shows; set with MainDrawerViewModel's selection. */
object ThreadLocalCache {
    @JvmStatic
    var currentTabId: Long = MHConstants.ALL.id
}
