package unnamed

import com.zenrevo.mh_ark.widget.view.comic.ComicListView

/**
 * The listener a ComicListView sets on its list (kind 10): the view is ready once the list has
 * loaded, and its empty view shows while the loaded list is empty.
 */
class ComicEventListener(val kind: Int, val view: ComicListView) : ComicListEventListener {
    override fun onEvent(event: LoadEvent, value: EventValue): Any? {
        when (event) {
            LoadEvent.Refresh -> if (value.get<Boolean>() == false) view.isReady = true
            LoadEvent.EmptyData -> view.setLoadingVisible(true)
            LoadEvent.SucceedData -> view.setLoadingVisible(false)
            else -> {}
        }
        return null
    }
}
