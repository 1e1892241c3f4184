/*
 * Wraps an optional show-type bean so it can be parcelled.
 */
package unnamed

import android.os.Parcelable
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabShowBean(@JvmField val showType: MHTabShowTypeBean?) : Parcelable
