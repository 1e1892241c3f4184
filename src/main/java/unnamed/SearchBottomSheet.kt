package unnamed

/** The search page's picker of warehouses, tabs and tags (SearchFragment's name for SearchFragment2). */
typealias SearchBottomSheet = SearchFragment2
