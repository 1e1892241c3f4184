package unnamed

/** Data of a plain text row; [mode] 1 shows the summary, 0 hides it. */
class TextData(@JvmField val text: String?, @JvmField val actionId: Int?) {
    @JvmField var mode: Int = 1
}
