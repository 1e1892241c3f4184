package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The result of the search bottom sheet: query, id, flag, filter and component. */
@Parcelize
data class SearchResult(
    @JvmField val query: String?,
    @JvmField val id: Long,
    @JvmField val flag: Boolean,
    @JvmField val type: Status,
    @JvmField val component: AppComponent?,
) : Parcelable
