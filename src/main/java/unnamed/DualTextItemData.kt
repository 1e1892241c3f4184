package unnamed

/** The data of a row showing two texts, [first] and [second] (ReaderHelper.newDualTextItem). */
class DualTextItemData {
    @JvmField var first: String? = null
    @JvmField var second: String? = null
}
