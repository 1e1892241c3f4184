package unnamed

import androidx.fragment.app.Fragment

/**
 * The warehouse editor's insert error (MhDataRepository.insertWarehouse's onError): a toast with the
 * message id, e.g. warehouse_insert_error_for_unique for a folder that is already a warehouse.
 * [kind] 0 is the WebDAV insert, 1 the local one.
 */
class InsertErrorTask(private val fragment: Fragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(messageId: Int) {
        ToastHelper.showToast(fragment, messageId)
    }
}
