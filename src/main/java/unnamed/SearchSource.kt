package unnamed

/**
 * What a search filter chip and the picker sheet (SearchBottomSheet) choose from: warehouses, tabs
 * or tags. The same three values the sheet's request (TaskBean) and result (SearchResult) carry.
 */
typealias SearchSource = Status
