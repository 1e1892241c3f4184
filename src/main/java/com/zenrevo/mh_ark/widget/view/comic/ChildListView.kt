/*
 * Hosts a vertical list of comic child entries with a count label, built from the child_list
 * layout. The init block inflates that layout, finds the RecyclerView and count text, and throws
 * NullPointerException if either is absent. It then installs a LinearLayoutManager and a
 * ComicChildAdapter whose click handler is built around this view. setChildList feeds the adapter
 * and refreshes the count. setSelectedIndex moves the adapter's selection and rebinds only the two
 * affected rows.
 */
package com.zenrevo.mh_ark.widget.view.comic

import unnamed.ComicChildAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ChildClickCallback
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import unnamed.ChildClickHandler
import unnamed.FileEntry as ComicItem
import unnamed.ViewFinder
import unnamed.ChildListBinding

class ChildListView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ChildListBinding
    var childClickCallback: ChildClickCallback? = null

    init {
        // Inflating with this as parent but attachToRoot false keeps the layout params from the
        // XML; the view is then added by hand on the next line.
        val view: View = LayoutInflater.from(context).inflate(R.layout.child_list, this, false)
        addView(view)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        val countText = ViewFinder.findChildViewById(view, R.id.tv_count) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_count))
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        binding = ChildListBinding(view as ConstraintLayout, recyclerView, countText, 15)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ComicChildAdapter(ChildClickHandler(9, this@ChildListView))
        }
    }

    /**
     * Recast on every access, so it only works while the recycler keeps the ComicChildAdapter set
     * in init.
     */
    private val childAdapter: ComicChildAdapter
        get() = (binding.recyclerView as RecyclerView).adapter as ComicChildAdapter

    /**
     * Items are set before the label is formatted, so comicChildCount already reflects the new
     * list.
     */
    fun setChildList(list: List<ComicItem>) {
        childAdapter.setItems(list)
        (binding.countText as MaterialTextView).text = String.format(
            context.getString(R.string.child_count), comicChildCount
        )
    }

    /**
     * Example: selection 2, call with 5: the adapter stores 5 and rows 2 and 5 are rebound with
     * payload 1. Calling with the current index does nothing.
     */
    fun setSelectedIndex(index: Int) {
        val adapter = childAdapter
        val previous: Int = adapter.selectedIndex
        if (previous != index) {
            adapter.selectedIndex = index
            adapter.apply {
                notifyItemRangeChanged(previous, 1, 1)
                notifyItemRangeChanged(index, 1, 1)
            }
        }
    }

    val comicChildCount: Int
        get() = childAdapter.items.size

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
