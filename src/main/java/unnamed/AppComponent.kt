package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A comic entry handed between screens (MainActivity.addComicItem, TaskBean, SearchResult). */
@Parcelize
class AppComponent(
    /** The comic and its last-read record (MhHelper.showMoveTabDialog, MainActivityAction). */
    @JvmField val entry: ComicBundle,
) : Parcelable
