/*
 * Removes a comic bundle on the IO dispatcher, then reports the outcome back on the caller's
 * context.
 */
package unnamed

import com.zenrevo.mh_ark.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFileTask(
    private val onSuccess: (() -> Unit)?,
    private val activity: BaseBindingActivity,
    private val deleteTarget: ComicBundle,
    private val fileRef: ScanCallback,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val successFlag = Ref.BooleanRef()
        val errorHolder = Ref.ObjectRef<Any?>()
        // WarehouseImportCoroutine fills successFlag and errorHolder, and both are read only after
        // withContext returns.
        withContext(Dispatchers.IO, WarehouseImportCoroutine(successFlag, activity, deleteTarget, fileRef, errorHolder, null))
        if (successFlag.element) {
            AnalyticsLogger.notifyChange(-1L, false)
            onSuccess?.invoke()
        } else {
            // When no error text was stored, the remove_error resource string is shown instead.
            val errorMsg = errorHolder.element as String? ?: activity.resources.getString(R.string.remove_error)
            BaseBindingActivity.showMessage(activity, errorMsg)
        }
    }
}
