package unnamed

import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import kotlinx.coroutines.launch

/**
 * The confirm action of "add bookmark" in the reader (MHView.m5430v on a long press, the add
 * bookmark button): the bookmark of [page] (list index [index], image index [offset]) of chapter
 * [chapterId] is added through FetchBookAndAddSuspend.
 */
class AddBookmarkConfirm(
    @JvmField val fragment: ReadFragment,
    @JvmField val chapterId: Long,
    @JvmField val index: Int,
    @JvmField val offset: Int,
    @JvmField val page: Any,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(block = FetchBookAndAddSuspend(fragment, chapterId, index, offset, "", page as? MHBaseImageBean))
    }
}
