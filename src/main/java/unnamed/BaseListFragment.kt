/*
 * Base bottom sheet that shows an optional title above a vertical list of items. Subclasses supply
 * the title, the items and a factory for item bindings. onViewCreated wires these into a
 * LinearLayoutManager and a BindingListAdapter. The content view is the root of a binding that is
 * inflated lazily on first access.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

abstract class BaseListFragment<D, VH : BaseViewHolder> : BottomSheetFragment() {

    protected val binding by lazy {
        ListShowTypeBinding.inflate(layoutInflater)
    }

    abstract fun getTitle(): String?

    abstract fun getItems(): List<D>

    abstract fun createViewHolder(parent: ViewGroup): ItemBinding

    final override val createContentView: View
        get() = binding.root

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.apply {
            val titleText = getTitle()
            // A null or empty title hides the view with GONE, so it takes no space.
            if (!titleText.isNullOrEmpty()) {
                text = titleText
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val items = getItems()
        // With no items the list is left with no layout manager or adapter.
        if (items.isEmpty()) return

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            val listAdapter: BaseListAdapter = BindingListAdapter({ parent: ViewGroup -> createViewHolder(parent) }, 1)
            listAdapter.setItems(items)
            adapter = listAdapter
        }
    }
}
