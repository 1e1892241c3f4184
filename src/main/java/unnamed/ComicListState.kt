package unnamed

import android.os.Parcelable
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.parcelize.Parcelize

/** What ManageComicFragment keeps of its list over a recreation: the show type and the layout manager's state. */
@Parcelize
data class ComicListState(
    val tabShowType: MHTabShowTypeBean,
    var layoutState: Parcelable?,
) : Parcelable
