package unnamed

/** MainActivity's HOME page is MainListFragment, its TAB page HomeTabFragment. */
typealias HomeFragment = MainListFragment
typealias TabFragment = HomeTabFragment
/** The HOME page's binding; its comicList is the list view. */
typealias HomeBinding = FragmentMainBinding
