package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One entry of a list dialog (ListBean). */
@Parcelize
data class ListItem(@JvmField val name: String?) : Parcelable
