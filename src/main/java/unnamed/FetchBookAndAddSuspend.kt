/*
 * Reports reading progress for a book, chapter and page through the fragment's view model, and
 * shows the add-error toast when that call returns null.
 */
package unnamed

import android.content.Context
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment

class FetchBookAndAddSuspend(
    private val fragment: ReadFragment,
    private val bookId: Long,
    private val chapter: Int,
    private val page: Int,
    private val title: String,
    private val entity: MHBaseImageBean?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

        // requireContext runs when the coroutine runs, so the fragment must still be attached
        // then.
        val added = fragment.readViewModel.reportProgress(
            fragment.requireContext(), bookId, chapter, page, title, entity
        )

        // No inserted bookmark (null) shows the add-error toast; success shows nothing.
        if (added == null) {
            fragment.showToast(R.string.add_error)
        }
    }
}
