package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A tab page's state: its type, optional index, attachment and optional second index. */
@Parcelize
data class TabState(
    @JvmField val type: TabType,
    @JvmField val index: Int?,
    @JvmField val attachment: Attachment?,
    @JvmField val oldIndex: Int?,
) : Parcelable
