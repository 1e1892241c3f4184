package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The view model of ManageComicActivity, shared with its ManageComicFragment: the request
 * ("request_bean", a ManageRequest) as the search's preset filter ([source]) and as the page's
 * kind, mode and target ([pageConfig]), and the number of selected comics.
 */
class ManageComicViewModel(handle: SavedStateHandle) : ViewModel() {

    /** The page's kind (tab or tag), mode and the tab's or tag's id. */
    data class PageConfig(val pageKind: PageKind, val pageMode: PageMode, val targetId: Long)

    val source: ManageRequest = handle["request_bean"]!!

    val pageConfig = PageConfig(source.type, source.mode, source.id)

    /** How many comics are selected (ADD mode). */
    val selectedCount = MutableLiveData(0)

    fun updateSelectedCount(count: Int) {
        selectedCount.value = count
    }
}
