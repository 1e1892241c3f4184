package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The request of a list dialog: its type, items, selected index, title and a flag. */
@Parcelize
data class ListBean(
    @JvmField val type: ListType,
    @JvmField val items: List<ListItem>,
    @JvmField val selected: Int,
    @JvmField val title: String?,
    @JvmField val flag: Boolean,
) : Parcelable
