/*
 * Extended FAB that can drop its shadow. flattenElevation records the current elevation in
 * savedElevation, clears elevationEnabled and sets the elevation to zero.
 */
package com.zenrevo.mh_ark.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

@SuppressLint("ClickableViewAccessibility")
class MHExtendedFloatingActionButton(context: Context, attr: AttributeSet?) : ExtendedFloatingActionButton(context, attr) {

    private var savedElevation = 0f

    var elevationEnabled = true

    fun flattenElevation() {
        // Returns early at zero elevation, so a second call cannot overwrite the saved value with
        // 0.
        if (elevation == 0f) return
        elevationEnabled = false
        if (savedElevation != elevation) {
            savedElevation = elevation
        }
        ViewCompat.setElevation(this, 0f)
    }
}
