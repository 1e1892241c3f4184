package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tags picked in the tag sheet (TagManageBottomSheet), handed back as a fragment result
 * (RESULT_KEY_FOR_MANAGE_TAG_BOTTOM_SHEET / RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET).
 */
@Parcelize
data class TagResult(@JvmField val items: List<MHTag>) : Parcelable
