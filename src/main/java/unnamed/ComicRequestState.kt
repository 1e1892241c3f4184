package unnamed

class ComicRequestState(uv: uv2) : qi3() {

    val settings: WarehouseItem
    val state: WarehouseItem

    init {
        val requestBean = uv.get("request_bean")
        settings = (requestBean as RequestBean).item
        state = WarehouseItem.copyOf(settings)
    }

    fun isVisibleMode(): Boolean {
        return state.hideType != TabHideType.NO
    }

    fun isHiddenMode(): Boolean {
        // True only when hideType is neither NO nor HIDE.
        return isVisibleMode() && state.hideType != TabHideType.HIDE
    }

    suspend fun loadState() {
        val updated = MhDataRepository.updateTabSettings(
            state.id, state.hideType, state.enabled, state.hideText
        )
        // The tab set and listeners change only when the repository reports an update.
        if (updated) {
            if (isHiddenMode()) {
                if (state.hideType.isHiding()) {
                    SetUtil.tabIds.add(state.id)
                }
            } else {
                SetUtil.tabIds.remove(state.id)
            }
            AnalyticsLogger.notifyChanged(-1L, true)
        }
    }

    fun setMode(tabHideType: TabHideType) {
        state.hideType = tabHideType
        // Outside hidden mode, including NO and HIDE, the hide text is cleared.
        if (!isHiddenMode()) {
            state.hideText = null
        }
    }
}
