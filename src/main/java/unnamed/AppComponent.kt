package unnamed

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A comic entry handed between screens (MainActivity.addComicItem, TaskBean, SearchResult). */
@Parcelize
class AppComponent(
    /** The comic and its last-read record (MhHelper.showMoveTabDialog, MainActivityAction). */
    @JvmField val entry: ComicBundle,
) : Parcelable {
    /** The list the entry goes to (MainActivity.addComicItem): the HOME list, or the search results and HOME. */
    @IgnoredOnParcel
    var kind: SearchMode = SearchMode.LIST

    /** Where it goes in that list. */
    @IgnoredOnParcel
    var position: Int = 0

    /** The list item itself. */
    val comic: ComicBundle
        get() = entry

    /** The entry the reader works on (ReaderViewModel.getSettings reads its comic). */
    val holder: ComicBundle
        get() = entry

    /** The row the bookmark-info sheet shows (ComicDetailFragment). */
    val item: ComicBundle
        get() = entry
}
