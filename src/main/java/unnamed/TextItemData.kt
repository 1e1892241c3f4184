package unnamed

/** The data of a row showing one [text] (ReaderHelper.newTextItem). */
class TextItemData {
    @JvmField var text: String? = null
}
