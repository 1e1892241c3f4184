/*
 * Submits one search from the fragment. The query is first rewritten through the view model's
 * cached bean when `selectedOnly` is set. The query, optional label and every filter argument are
 * then passed to `submitSearchParams`. Finally, the raw query is added to the history view, but
 * only while the fragment's source mode is MAIN.
 */
package unnamed

import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import kotlinx.coroutines.withContext

class SearchResultLoader(
    private val rawQuery: String,
    private val selectedOnly: Boolean,
    private val fragment: SearchFragment,
    private val applyFilters: Boolean,
    private val filterType: HistoryFilter,
    private val sortType: ComicListSortType,
    private val tags: List<String>,
    private val excludedTags: List<String>,
    private val genreGids: List<Int>,
    private val finishedOnly: Boolean,
    private val finishedReviewOnly: Boolean,
    private val repository: FragmentSearchBinding
) {

    suspend fun load() {
        var query = rawQuery
        var searchLabel: String? = null

        if (selectedOnly) {
            val vm = fragment.viewModel
            val bean = vm.cachedBean
            // The conversion runs inside withContext, which suspends until it finishes. With no
            // cached bean it is skipped, so the query stays raw and the label stays null.
            val converted: ff2? = if (bean != null) {
                withContext(g50.c, QueryTransform(rawQuery, bean, null, 10))
            } else {
                null
            }
            if (converted != null) {
                // Both parts must be Strings, or these casts throw ClassCastException.
                val first = converted.a as String
                val second = converted.b as String
                // only take over the converted query when its two parts differ
                if (first != second) {
                    query = first
                    searchLabel = second
                }
            }
        }

        fragment.submitSearchParams(
            query, searchLabel,
            applyFilters, filterType, sortType,
            tags, excludedTags, genreGids,
            finishedOnly, finishedReviewOnly,
            skipIndexLog = false, searchType = null,
            isGoodSearch = false
        )

        if (fragment.sourceMode.value == SearchMode2.MAIN) {
            // History always stores `rawQuery`, even when a converted query was submitted.
            repository.historyView.addHistory(
                vr1.x(fragment.s()),
                rawQuery
            )
        }
    }
}
