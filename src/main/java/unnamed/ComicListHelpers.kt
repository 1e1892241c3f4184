package unnamed

import android.content.Context
import com.google.android.material.color.MaterialColors

/** The title a bookmark row shows (MHComicCard, ComicViewHolder): its note, or else its page number. */
fun Attachment.title(): String = note?.takeIf { it.isNotBlank() } ?: "P${page + 1}"

/** [dp] in pixels (ComicViewHolder's name heights). */
fun Context.dpToPx(dp: Float): Float = ViewFinder.dpToPx(this, dp)

/** The theme colour of [attr], or [default] (ComicViewHolder's card background). */
fun Context.resolveColor(attr: Int, default: Int): Int = MaterialColors.getColor(this, attr, default)

/** The size steps as ShowTypeViewModel and ComicViewHolder name them. */
typealias SizeOption = SizeType

/** Shows this text as a short toast (MainListFragment's refresh error). */
fun String.toast(context: android.content.Context) {
    android.widget.Toast.makeText(context, this, android.widget.Toast.LENGTH_SHORT).show()
}

/** The sort orders as MainListFragment names them. */
typealias SortType = ComicListSortType
