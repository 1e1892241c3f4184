/*
 * Builds a two-line list row with a title and an optional summary: the layout is inflated into
 * this FrameLayout at construction, and construction throws if either text view cannot be found.
 * bind sets the title and click listener and hands the summary to setSummary, which can also be
 * called alone to update just that line.
 */
package com.zenrevo.mh_ark.widget.view.listitem

import bindings.MhTwoItemBinding
import callbacks.ClickCallback
import listeners.CallbackClickListener
import views.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

class MHTwoItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Inflates the two-line layout, attaches it and looks up the required child views
    val binding: MhTwoItemBinding = run {
        val view = LayoutInflater.from(context).inflate(2131492963, this, false)
        addView(view)
        // Holds the ID being looked up, so the exception reports the first missing view.
        var missingId = 2131297003
        val summary = ViewFinder.findChildViewById(view, 2131297003) as MaterialTextView?
        if (summary != null) {
            missingId = 2131297081
            val title = ViewFinder.findChildViewById(view, 2131297081) as MaterialTextView?
            if (title != null) {
                return@run MhTwoItemBinding(view as ConstraintLayout, summary, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bind(
        title: String?,
        summary: String?,
        callback: ClickCallback?
    ) {
        with(binding) {
            mhTwoItemTitle.text = title
            setSummary(summary)
            root.setOnClickListener(CallbackClickListener(1, callback))
        }
    }

    fun setSummary(summary: String?) {
        with(binding) {
            // A null summary hides the view and leaves its old text in place; any non-null string,
            // even an empty one, is written and shown.
            summary?.let { summaryTv.text = it }
            summaryTv.visibility = if (summary == null) GONE else VISIBLE
        }
    }
}
