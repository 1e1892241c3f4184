package unnamed

/**
 * The two pages of MainActivity: HOME (the comic list, MainListFragment) and TAB (the category
 * page, HomeTabFragment). [tag] is the fragment tag each page is added under; the ordinal picks
 * the page in MainActivityAction 3 (0 HOME, 1 TAB).
 */
enum class HomeTab(val tag: String) {
    HOME("main_home"),
    TAB("main_tab"),
}
