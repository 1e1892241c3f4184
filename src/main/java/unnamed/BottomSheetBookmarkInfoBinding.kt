/*
 * Inflates the bookmark info sheet and holds its root layout and three views, so the sheet's code
 * reaches them as typed fields without further lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHComicCard

/**
 * Binding of R.layout.bottom_sheet_bookmark_info (ComicDetailFragment; the same views as
 * DispatchingInvoker case 23): bookmark_card, comic_card and delete_bookmark_btn.
 */
class BottomSheetBookmarkInfoBinding(
    @get:JvmName("root") val root: LinearLayout,
    @JvmField val cardBookmark: MHComicCard,
    @JvmField val cardHistory: MHComicCard,
    @JvmField val imgDetail: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetBookmarkInfoBinding {
            // With no parent the root is not attached, and the cast throws if the layout's root is
            // not a LinearLayout.
            val view = inflater.inflate(R.layout.bottom_sheet_bookmark_info, null, false) as LinearLayout
            // requireViewById throws instead of returning null when an id is missing, so a built
            // binding always holds every view.
            return BottomSheetBookmarkInfoBinding(
                view,
                view.requireViewById(R.id.bookmark_card),
                view.requireViewById(R.id.comic_card),
                view.requireViewById(R.id.delete_bookmark_btn),
            )
        }
    }
}

typealias BookmarkInfoBinding = BottomSheetBookmarkInfoBinding
