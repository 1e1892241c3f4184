package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Two lists of parcelable items with their positions, as the shared creator's case 0 reads them. */
@Parcelize
data class ListsState(
    @JvmField val first: List<Parcelable?>,
    @JvmField val firstIndex: Int,
    @JvmField val second: List<Parcelable?>,
    @JvmField val secondIndex: Int,
    @JvmField val time: Long,
    @JvmField val flag: Boolean,
) : Parcelable
