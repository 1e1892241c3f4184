package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A comic entry handed between screens (MainActivity.addComicItem, TaskBean, SearchResult). */
@Parcelize
class AppComponent : Parcelable
