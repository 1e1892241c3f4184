package unnamed

import android.os.Parcelable
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.parcelize.Parcelize

/** The "request_bean" of the show-type sheet (ShowTypeViewModel). */
@Parcelize
data class SourceBean(
    @JvmField val type: SourceType,
    @JvmField val id: Long?,
    @JvmField val showType: MHTabShowTypeBean?,
) : Parcelable
