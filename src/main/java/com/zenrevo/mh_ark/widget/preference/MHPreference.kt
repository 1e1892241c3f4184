package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import highlight.HighlightDrawable
import viewutil.ViewBindings

class MHPreference(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs) {

    /**
     * The highlight starts hidden.
     */
    val highlighter= HighlightDrawable(context, null).apply {
        setShown(false)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The bound layout must contain android.R.id.icon, or this throws.
        val icon = holder.findViewById(android.R.id.icon)!!

        // the highlight can only be attached once the icon has been laid out
        val isReady = icon.isLaidOut && !icon.isLayoutRequested
        if (isReady) {
            ViewBindings.attachHighlight(highlighter,icon)
        } else {
            // The listener attaches after the next layout pass. It stays registered and runs again
            // on every later layout change of the icon.
            icon.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                ViewBindings.attachHighlight(highlighter,icon)
            }
        }
    }

}
