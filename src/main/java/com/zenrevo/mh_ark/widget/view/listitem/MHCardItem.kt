/*
 * Builds a card-style list row: at construction this FrameLayout inflates its card layout into
 * itself and stores typed references to the icon, summary and title views in a binding. Callers
 * then use bind to fill those three views and set the card's click listener.
 */
package com.zenrevo.mh_ark.widget.view.listitem

import androidx.annotation.DrawableRes
import bindings.MhCardItemBinding
import callbacks.ClickCallback
import listeners.CallbackClickListener
import views.ViewFinder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class MHCardItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Inflates the card layout, attaches it and looks up the required child views
    val binding: MhCardItemBinding = run {
        // attachToRoot is false, so inflate returns the card view itself rather than this
        // FrameLayout, which is why it is added by hand on the next line.
        val view = LayoutInflater.from(context).inflate(2131493056, this, false)
        addView(view)
        // Holds the ID being looked up, so the exception names the first view not found; each
        // found view moves it to the next ID.
        var missingId = 2131296634
        val icon = ViewFinder.findChildViewById(view, 2131296634) as ImageView?
        if (icon != null) {
            missingId = 2131297003
            val summary = ViewFinder.findChildViewById(view, 2131297003) as MaterialTextView?
            if (summary != null) {
                missingId = 2131297058
                val title = ViewFinder.findChildViewById(view, 2131297058) as MaterialTextView?
                if (title != null) {
                    // The layout root must be a MaterialCardView; any other root type makes this
                    // cast throw.
                    return@run MhCardItemBinding(view as MaterialCardView, icon, summary, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun bind(
        title: String?,
        summary: String?,
        @DrawableRes iconResId: Int,
        callback: ClickCallback?
    ) {
        with(binding) {
            mhCardItemTitle.text = title
            mhCardItemIcon.setImageResource(iconResId)
            mhCardItemSummary.text = summary
            // The callback is paired with the fixed value 0 here, while MHTwoItem passes 1.
            root.setOnClickListener(CallbackClickListener(0, callback))
        }
    }
}
