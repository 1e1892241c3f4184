/*
 * Holds a tab's item, taken from saved state under "request_bean", and an editable copy of it.
 * setMode edits the copy, and loadState writes it through MhDataRepository and updates
 * SetUtil.unlockedIds.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * HideTabFragment's tab: [settings] as the page found it and [state], the copy the page edits
 * (saved by [loadState]).
 */
class ComicRequestState(uv: SavedStateHandle) : ViewModel() {

    val settings: WarehouseItem
    val state: WarehouseItem

    init {
        val requestBean = uv.get<ItemWithTab>("request_bean")
        // Both !! throw if the key is absent or its item is null.
        settings = requestBean!!.item!!
        state = settings.copy()
    }

    val isVisibleMode: Boolean
        get() = state.hideType != TabHideType.NO

    /**
     * True only when hideType is neither NO nor HIDE.
     */
    val isHiddenMode: Boolean
        get() = isVisibleMode && state.hideType != TabHideType.HIDE

    suspend fun loadState() {
        val updated = MhDataRepository.updateTabSettings(
            state.id, state.hideType, state.isQuickHide, state.hidePassword ?: ""
        )
        // The unlocked ids and the analytics log change only when the repository reports that the
        // update succeeded.
        if (updated) {
            if (isHiddenMode) {
                if (state.hideType.isHiding()) {
                    SetUtil.unlockedIds.add(state.id)
                }
            } else {
                SetUtil.unlockedIds.remove(state.id)
            }
            AnalyticsLogger.log(-1L, true)
        }
    }

    fun setMode(tabHideType: TabHideType) {
        state.hideType = tabHideType
        // For NO or HIDE the password is cleared, and loadState then sends "" in its place.
        if (!isHiddenMode) {
            state.hidePassword = null
        }
    }
}
