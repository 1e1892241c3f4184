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
) : SuspendLambda {
    override suspend fun invoke() {

        val added = fragment.readViewModel.reportProgress(
            fragment.requireContext(), bookId, chapter, page, title, entity
        )

        // A false result shows the add-error toast; success shows nothing.
        if (!added) {
            fragment.showToast(R.string.add_error)
        }
    }
}
