/*
 * A preference whose icon gets a HighlightDrawable. The drawable is created hidden at construction
 * and attached to the icon on every bind, either at once or after the icon's next layout pass.
 */
package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import highlight.HighlightDrawable
import viewutil.ViewBindings

class MHPreference(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs) {

    /**
     * One highlighter per preference, reused across binds and starting hidden.
     */
    val highlighter= HighlightDrawable(context, null).apply {
        setShown(false)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The row layout must contain android.R.id.icon, or this throws.
        val icon = holder.findViewById(android.R.id.icon)!!

        // the highlight can only be attached once the icon has been laid out
        val isReady = icon.isLaidOut && !icon.isLayoutRequested
        if (isReady) {
            ViewBindings.attachHighlight(highlighter,icon)
        } else {
            // The listener attaches after the next layout pass and then unregisters itself.
            icon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    ViewBindings.attachHighlight(highlighter,icon)
                }
            })
        }
    }

}
