package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What ComicActivity is opened with (extra and saved state "request_bean", read by ReaderViewModel):
 * the comic, the source the tap came from (recorded by recordReadStats, 0 records nothing), the
 * order of the list it was opened from, whether to read at once and whether it is read offline.
 */
@Parcelize
class RequestBean2(
    @JvmField val appComponent: AppComponent,
    @JvmField val sourceId: Int,
    @JvmField val readerOptions: ComicListSortType,
    @JvmField val autoPlay: Boolean,
    @JvmField val offline: Boolean,
) : Parcelable
