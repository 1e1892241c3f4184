/*
 * Lottie animation for empty states. It is recolored from the current theme at construction and
 * switched on and off through setEmptyVisible, which cancels playback when hiding.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.zenrevo.mh_ark.R
import theme.ThemeColors

class MHEmptyView(context: Context, attributeSet: AttributeSet?) : LottieAnimationView(context, attributeSet) {

    init {
        setAnimation(R.raw.empty)
        val primaryContentColor = ThemeColors.getColor(this.context, R.attr.colorPrimary, Color.BLACK)
        val onSurfaceColor = ThemeColors.getColor(this.context, R.attr.colorOnSurface, Color.BLACK)
        val existOnSurfaceColor = ThemeColors.getColor(this.context, R.attr.colorOnSecondaryContainer, Color.BLACK)
        // The wildcards match any layer and group, so every "Stroke 1" gets
        // colorOnSecondaryContainer and every "Fill 1" gets colorOnSurface. The four named paths
        // below also target particular fills with colorPrimary.
        addValueCallback(KeyPath("*", "*", "Stroke 1"), LottieProperty.STROKE_COLOR) {
            existOnSurfaceColor
        }
        addValueCallback(KeyPath("*", "*", "Fill 1"), LottieProperty.COLOR) {
            onSurfaceColor
        }
        addValueCallback(KeyPath("head/boxgirl2 Outlines", "Group 11", "Fill 1"), LottieProperty.COLOR) {
            primaryContentColor
        }
        addValueCallback(KeyPath("Legs/boxgirl2 Outlines", "*", "Fill 1"), LottieProperty.COLOR) {
            primaryContentColor
        }
        addValueCallback(KeyPath("arms/boxgirl2 Outlines", "Group 4", "Fill 1"), LottieProperty.COLOR) {
            primaryContentColor
        }
        addValueCallback(KeyPath("Layer 8/boxgirl2 Outlines", "Group 1", "Fill 1"), LottieProperty.COLOR) {
            primaryContentColor
        }
    }

    /**
     * Visibility is written only when it differs from the current state. false maps to GONE rather
     * than INVISIBLE, so the hidden view takes no layout space.
     */
    fun setEmptyVisible(visibility: Boolean) {
        if (!visibility && isAnimating) {
            cancelAnimation()
        }
        if ((getVisibility() == View.VISIBLE) != visibility) {
            setVisibility(if (visibility) View.VISIBLE else View.GONE)
        }
    }
}
