package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch

/** What the chapter sheet was opened with: the comic's chapters, the current one, and whether the chapter list is hidden (a single chapter). */
class PanelState(
    @JvmField val items: List<ScanRecord>,
    @JvmField val location: Int,
    @JvmField val hideChild: Boolean,
)

/**
 * The view model of the chapter sheet (ChildBookmarkFragment, "request_bean" = PageListBean): the
 * shown list, the chapters, and the comic's bookmarks, read from mh_bookmarks; renaming and
 * deleting a bookmark write there and reload.
 */
class ChildBookmarkViewModel(handle: SavedStateHandle) : ViewModel() {
    private val request = handle.get<PageListBean>("request_bean")!!

    val folderLiveData = MutableLiveData<TabType>()

    val state = PanelState(request.pageList, request.pageLocation, request.hideChild)

    val bookmarks = MutableLiveData<List<BookMarksResult>>()

    init {
        loadBookmarks()
    }

    fun loadBookmarks() {
        viewModelScope.launch {
            bookmarks.value = MHDatabase.instance.mhBookMarksDao().queryByRootId(request.comicId)
        }
    }

    fun renameBookmark(bookmark: Attachment, note: String) {
        viewModelScope.launch {
            MHDatabase.instance.mhBookMarksDao().updateNote(bookmark.id, note.ifEmpty { null })
            loadBookmarks()
        }
    }

    fun deleteBookmark(bookmark: Attachment) {
        viewModelScope.launch {
            MHDatabase.instance.mhBookMarksDao().deleteById(bookmark.id)
            loadBookmarks()
        }
    }
}
