package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zenrevo.mh_ark.App
import com.zenrevo.mhview.databean.room.MHDatabase

class UriPermissionViewModel(handle: SavedStateHandle) : ViewModel() {
    var selectedIndex = 0
    /**
     * Throws if the handle holds no "request_bean".
     */
    val bean = (handle.get<Request>("request_bean")!!)
    var using = false
    val warehouse = MutableLiveData<List<mMHTab>>()

    // WarehouseManagerFragment's names: the request as the page's state (DeleteTask: config), the
    // tab list as its result, and whether the request was used (a warehouse was saved).
    val state: Request get() = bean
    val config: Request get() = bean
    val result: MutableLiveData<List<mMHTab>> get() = warehouse
    var warehouseChanged: Boolean
        get() = using
        set(value) {
            using = value
        }

    init {
        // The tab drop-down's entries (DeleteTask's default case fills it from [result]).
        viewModelScope.launch { android11() }
    }

    override fun onCleared() {
        val uri = bean.location?.uri
        // Releases the read and write grant for a local warehouse that was being added but never
        // used. A failed release is ignored.
        if (uri != null && bean.type == WarehouseType.LOCAL && bean.mode == ModeType.ADD && !using) {
            try {
                App.context.contentResolver.releasePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (exception: Exception) {
            }
        }
    }

    suspend fun android11() {
        // Loads only while warehouse has no value. A null query result is posted as an empty list.
        if (warehouse.value != null) {
            return
        }
        val list = MHDatabase.getInstance().mhTabDao().queryAllTab()
        warehouse.postValue(list ?: emptyList())
    }
}
