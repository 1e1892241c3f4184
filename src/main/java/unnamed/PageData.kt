package unnamed

/**
 * The sponsor record handed to the reading engine with the device info (MHView.applyConfigBean:
 * id, time, type; ReaderViewModel.callback, read by ScanUtils.getCachedRoot). Without one the
 * engine gets "", 0 and 0.
 */
data class PageData(
    @JvmField val id: String,
    @JvmField val time: Long,
    @JvmField val type: Int,
)
