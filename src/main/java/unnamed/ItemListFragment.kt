/*
 * Fills a list screen with a title, items and view holders, all taken from the request bean of a
 * fragment-scoped RequestItemsViewModel.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels

class ItemListFragment : BaseListFragment<ListItem, ComicViewHolder>() {
    private val viewModel: RequestItemsViewModel by viewModels()

    override fun getTitle() = viewModel.requestBean.title

    override fun getItems() = viewModel.requestBean.items

    override fun createViewHolder(group: ViewGroup): ComicViewHolder =
        ComicViewHolder(ItemBinding.inflate(LayoutInflater.from(group.context), group), viewModel.requestBean.itemStyle, ActionHandler(8, this))
}
