package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
