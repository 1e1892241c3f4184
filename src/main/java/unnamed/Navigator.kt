package unnamed

/** What the HOME list's view model asks its page to do (MainDrawerViewModel.navigator). */
enum class ActionType {
    /** The list changed in drawer mode: the page updates its empty view. */
    ActionInDrawModel,
}

/** The HOME page's handler of [ActionType]s (MainListFragment sets it on MainDrawerViewModel). */
fun interface Navigator {
    fun navigate(type: ActionType)
}
