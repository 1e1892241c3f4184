package unnamed

/**
 * The kind of comics a search lists (SearchListViewModel.filterLiveData). SearchFragment shows the
 * hidden-tab chip (st_chip) for NOVEL and hides it for MANGA.
 */
enum class SearchResultType {
    MANGA,
    NOVEL,
}
