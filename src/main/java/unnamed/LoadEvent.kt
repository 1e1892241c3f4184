package unnamed

/** What a comic list (BaseComicListView) reports to its page through [ComicListEventListener]. */
enum class LoadEvent {
    /** The first page is loading (value true) or done (false). */
    Refresh,
    /** A further page is loading (value true) or done (false). */
    LoadMore,
    /** Loading failed (value: the error). */
    WriteError,
    /** The list is empty once loaded. */
    EmptyData,
    /** The list has items once loaded. */
    SucceedData,
    /** The list stopped scrolling. */
    ListStopped,
}

/** The value that comes with a [LoadEvent]. */
class EventValue(@JvmField val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = value as T
}

/** A page's listener of its comic list (BaseComicListView.setOnEventListener). */
fun interface ComicListEventListener {
    fun onEvent(event: LoadEvent, value: EventValue): Any?

    /** The empty-list view is to be shown or hidden. */
    fun onShowEmptyUI(show: Boolean) {
        onEvent(if (show) LoadEvent.EmptyData else LoadEvent.SucceedData, EventValue(show))
    }
}
