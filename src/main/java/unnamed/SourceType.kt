package unnamed

/**
 * Where a SourceBean's list is (it travels by constant name): TAB, a tab's list (by tab id, the
 * fixed tabs in MMKV, the others in mh_tab), SEARCH, the search list (MMKV). ScanUtils names it
 * ShowTypeTarget.
 */
enum class SourceType {
    TAB,
    SEARCH,
}
