/*
 * Fixed vertical menu of two entries, storage browsing and then web, whose clicks are forwarded by
 * position to onMenuClickCallback.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.MH
import listener.ChildClickCallback
import menu.MenuAdapter

class MHSearchMenuView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var onMenuClickCallback: ChildClickCallback? = null

    init {
        // Nested scrolling is off, so this list does not take part in a parent's nested scroll
        // handling.
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
        val adapter = MenuAdapter(null)
        adapter.setList(listOf(
            MH.context!!.resources.getString(R.string.pref_storage_browse),
            MH.context!!.resources.getString(R.string.web)
        ))
        // Position 0 is storage browsing and position 1 is web. With no callback set, clicks are
        // ignored.
        adapter.onItemClickCallback = { _: View, position: Int ->
            onMenuClickCallback?.onItemChildClick(position)
        }
        this.adapter = adapter
    }
}
