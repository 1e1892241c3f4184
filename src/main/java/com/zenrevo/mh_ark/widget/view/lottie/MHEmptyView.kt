/*
 * Sets up the empty-state Lottie animation with colors from the current theme and gives 300 as
 * maxHeightDp. Three theme colors are resolved once. Value callbacks then recolor every stroke,
 * every fill, and selected fills in the figure's head, legs, arms and one further layer.
 */
package com.zenrevo.mh_ark.widget.view.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.zenrevo.mh_ark.R
import unnamed.EmptyStateView
import com.google.android.material.color.MaterialColors

class MHEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : EmptyStateView(context, attrs) {
    override val maxHeightDp: Float
        get() = MAX_HEIGHT_DP

    override fun setLottieAnimation(binding: LottieAnimationView) {
        val primaryContainerColor = MaterialColors.getColor(
            binding.context,
            R.attr.colorPrimaryContainer,
            DEFAULT_VALUE2
        )
        val highSurfaceColor = MaterialColors.getColor(
            binding.context,
            R.attr.colorSurfaceContainerHigh,
            DEFAULT_VALUE2
        )
        val onSurfaceColor = MaterialColors.getColor(
            binding.context,
            R.attr.colorOnSurface,
            DEFAULT_VALUE2
        )
        binding.apply {
            setAnimation(R.raw.lottie_empty)
            // Each "*" matches exactly one level, so these two callbacks reach Stroke 1 and Fill 1
            // items two levels under any layer.
            addValueCallback(
                KeyPath("*","*","Stroke 1"),
                LottieProperty.STROKE_COLOR
            ) {
                // Callbacks return colors captured at setup, so a theme change shows only after
                // this method runs again.
                onSurfaceColor
            }
            addValueCallback(
                KeyPath("*","*","Fill 1"),
                LottieProperty.COLOR
            ) {
                primaryContainerColor
            }
            // These are added after the wildcard fill, so on these paths they replace the primary
            // container color with the surface container color.
            addValueCallback(KeyPath("head/boxgirl2 Outlines","Group 11","Fill 1"),
                LottieProperty.COLOR
            ) {
                highSurfaceColor
            }
            addValueCallback(KeyPath("Legs/boxgirl2 Outlines","*","Fill 1"),
                LottieProperty.COLOR
            ) {
                highSurfaceColor
            }
            addValueCallback(KeyPath("arms/boxgirl2 Outlines","Group 4","Fill 1"),
                LottieProperty.COLOR
            ) {
                highSurfaceColor
            }
            addValueCallback(KeyPath("Layer 8/boxgirl2 Outlines","Group 1","Fill 1"),
                LottieProperty.COLOR
            ) {
                highSurfaceColor
            }
        }
    }

    private companion object {
        private const val DEFAULT_VALUE2 = -16777216
        private const val MAX_HEIGHT_DP = 300f
    }
}
