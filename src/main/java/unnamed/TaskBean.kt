package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The "request_bean" of SearchFragment2 (ReaderHelper.showRequestDialog). */
@Parcelize
data class TaskBean(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val status: Status,
    @JvmField val ids: List<Long>?,
    @JvmField val flag: Boolean,
    @JvmField val component: AppComponent?,
    @JvmField val submitOnSelect: Boolean,
) : Parcelable
