package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One row of the picker sheet: a warehouse, tab or tag, and whether the search holds it already. */
data class SearchRecord(val name: String, val id: Long, val checked: Boolean)

/**
 * The picker sheet's (SearchFragment2) view model. Its request "request_bean" (TaskBean, from
 * ReaderHelper.showRequestDialog or SearchBottomSheet.newInstance) names what is picked (status),
 * the title (name) and the ids the search holds already (ids).
 */
class SearchViewModel(handle: SavedStateHandle) : ViewModel() {

    val config: TaskBean = handle["request_bean"]!!

    private val all = MutableStateFlow<List<SearchRecord>>(emptyList())

    private val keyword = MutableStateFlow<String?>(null)

    /** The rows whose name holds the typed text (all rows while the field is empty). */
    val records: Flow<List<SearchRecord>> = combine(all, keyword) { list, text ->
        if (text.isNullOrEmpty()) list else list.filter { it.name.contains(text, ignoreCase = true) }
    }

    init {
        onQuery()
    }

    /** Reads the warehouses, tabs or tags again from the database. */
    fun onQuery() {
        viewModelScope.launch {
            val picked = config.ids.orEmpty().toSet()
            all.value = withContext(Dispatchers.IO) {
                val db = MHDatabase.getInstance()
                when (config.status) {
                    Status.WAREHOUSE -> db.mhWarehouseDao().queryAll().map { SearchRecord(it.name, it.id, it.id in picked) }
                    Status.TAB, Status.MOVE_TAB -> db.mhTabDao().queryAllTab().map { SearchRecord(it.name, it.id, it.id in picked) }
                    Status.TAG -> db.mhTagDao().queryAll().map { SearchRecord(it.name, it.id, it.id in picked) }
                }
            }
        }
    }

    /** The typed filter text. */
    fun onFilter(text: String?) {
        keyword.value = text
    }

    fun clear() {
        keyword.value = null
    }
}
