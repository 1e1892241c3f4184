package unnamed

import android.os.Parcelable
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.parcelize.Parcelize

/**
 * The "request_bean" of the show-type sheet (ShowTypeViewModel): which list ([source], and the
 * tab id [sourceId] for a tab) and its show type as it is now.
 */
@Parcelize
data class SourceBean(
    @JvmField val source: SourceType,
    @JvmField val sourceId: Long?,
    @JvmField val showTypeBean: MHTabShowTypeBean,
) : Parcelable
