/*
 * Keeps a theme color index as a persisted int and summarizes it: index 0 shows the pick-color
 * text, and any other index shows the custom-color text.
 */
package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

class MHColorPreference(
    context: Context, attrs: AttributeSet?
) : DialogPreference(context, attrs) {

    var colorIndex = 0

    override fun onSetInitialValue(defaultValue: Any?) {
        val value = (defaultValue as? Int) ?: 0
        colorIndex = getPersistedInt(value)
    }

    /**
     * The XML default is ignored, so a preference with nothing persisted starts at index 0.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return 0
    }

    override fun getSummary(): CharSequence? {
        return if(colorIndex == 0) context.getString(com.zenrevo.mh_ark.R.string.dialog_theme_color_pick) else context.getString(
            com.zenrevo.mh_ark.R.string.dialog_theme_color_custom)
    }
}
