/*
 * Bottom sheet showing the view model's item as a history card and, when present, a bookmark card;
 * tapping the detail image closes it.
 */
package unnamed

import android.view.View
import androidx.fragment.app.viewModels

class ComicDetailFragment : BottomSheetFragment() {

    private val viewModel by viewModels<ComicDetailViewModel>()
    private val binding by lazy { BookmarkInfoBinding.inflate(layoutInflater) }

    override fun createContentView() = binding.root

    override fun onViewReady() {
        val item = viewModel.detail.item
        with(binding) {
            cardHistory.bindHistory(item.comic, item.history, null, null)
            // The bookmark card is visible only when the item has a bookmark, and the next line
            // binds it only then.
            cardBookmark.visibility = if (item.bookmark != null) View.VISIBLE else View.GONE
            item.bookmark?.let { cardBookmark.bindComic(item.comic, it, null, null) }
            imgDetail.setOnClickListener { dismiss() }
        }
    }
}
