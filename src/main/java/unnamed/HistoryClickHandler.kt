package unnamed

/** Hands a tapped search history entry (MHSearchHistoryView) to [onClick] as its keyword. */
class HistoryClickHandler(private val onClick: (String) -> Unit) : ProgressCallback {
    override fun invoke(value: Any?): Any? {
        (value as? String)?.let(onClick)
        return null
    }
}
