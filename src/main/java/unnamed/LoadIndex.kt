package unnamed

/**
 * Which page slot a page request fills (Coil parameter MH_PARAMETERS_LOAD_INDEX_KEY, set by
 * MHView.mv1996): the slot position, the split half and the loading-task key "index-splitType".
 */
class LoadIndex {
    @JvmField var position: Int = 0
    @JvmField var splitType: Int = 0
    @JvmField var key: String = ""

    /** The split half (PageHalf.value) as the page decoder names it. */
    var pageHalf: Int
        get() = splitType
        set(value) { splitType = value }
}
