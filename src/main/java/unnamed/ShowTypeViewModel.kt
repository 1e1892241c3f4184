/*
 * Changes the list display settings of one source, taken from saved state. Each update method
 * passes the source, its id and an applier/updater pair built from the new value to
 * ScanUtils.loadSearchShowType. The value is copied into `requestBean.showTypeBean` only when that
 * call returns true, so the in-memory bean keeps its old value on failure. Every method hands the
 * success flag back to its caller.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ShowTypeViewModel(savedState: SavedStateHandle) : ViewModel() {

    /**
     * `!!` makes construction throw NullPointerException if "request_bean" is missing from the
     * saved state.
     */
    val requestBean: SourceBean = savedState.get<SourceBean>("request_bean")!!

    /**
     * The method suspends until `loadSearchShowType` reports its result, and then updates the
     * cached bean.
     */
    suspend fun updateShowType(value: ListShowType): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            ShowTypeApplier(25, value),
            ShowTypeUpdater(value, null, 2)
        )
        if (success) {
            requestBean.showTypeBean.showType = value
        }
        return success
    }

    /**
     * Follows the same pattern as `updateShowType`, but FlagApplier and FlagUpdater carry a
     * Boolean.
     */
    suspend fun updateShowCardBackground(value: Boolean): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            FlagApplier(14, value),
            FlagUpdater(value, null, 2)
        )
        if (success) {
            requestBean.showTypeBean.isShowCardBackground = value
        }
        return success
    }

    suspend fun updateOnlyShowCover(value: Boolean): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            FlagApplier(13, value),
            FlagUpdater(value, null, 1)
        )
        if (success) {
            requestBean.showTypeBean.isOnlyShowCover = value
        }
        return success
    }

    /**
     * SizeOption settings use SizeOptionApplier and SizeOptionUpdater. The same pattern is used
     * for the name size and both list paddings.
     */
    suspend fun updateComicNameSize(value: SizeOption): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            SizeOptionApplier(value, 0),
            SizeOptionUpdater(value, null, 2)
        )
        if (success) {
            requestBean.showTypeBean.comicNameSize = value
        }
        return success
    }

    suspend fun updateNameDoubleLine(value: Boolean): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            FlagApplier(15, value),
            FlagUpdater(value, null, 0)
        )
        if (success) {
            requestBean.showTypeBean.isNameDoubleLine = value
        }
        return success
    }

    /**
     * Horizontal and vertical padding differ only in the small numbers passed to the applier and
     * updater, and in which field they set.
     */
    suspend fun updateListHPadding(value: SizeOption): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            SizeOptionApplier(value, 2),
            SizeOptionUpdater(value, null, 0)
        )
        if (success) {
            requestBean.showTypeBean.listHPadding = value
        }
        return success
    }

    suspend fun updateListVPadding(value: SizeOption): Boolean {
        val success = ScanUtils.loadSearchShowType(
            requestBean.source, requestBean.sourceId,
            SizeOptionApplier(value, 1),
            SizeOptionUpdater(value, null, 1)
        )
        if (success) {
            requestBean.showTypeBean.listVPadding = value
        }
        return success
    }
}
