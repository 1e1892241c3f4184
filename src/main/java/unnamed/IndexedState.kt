package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A parcelable value with its index. */
@Parcelize
data class IndexedState(@JvmField val index: Int, @JvmField val value: Parcelable?) : Parcelable
