package unnamed

/**
 * Where [ScanUtils.loadSearchShowType] keeps a list's show type: TAB in the tab's config (by tab
 * id), SEARCH under the search list's own key. The show-type sheet's request (SourceBean) names it
 * SourceType.
 */
typealias ShowTypeTarget = SourceType
