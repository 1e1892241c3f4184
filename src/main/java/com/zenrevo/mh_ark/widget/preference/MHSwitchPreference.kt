/*
 * A switch preference that sets the app's own switch widget layout on every instance at
 * construction.
 */
package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.SwitchPreferenceCompat

class MHSwitchPreference(
    context: Context, attrs: AttributeSet?
) : SwitchPreferenceCompat(context, attrs) {

    init {
        widgetLayoutResource = com.zenrevo.mh_ark.R.layout.preference_widget_switch
    }
}
