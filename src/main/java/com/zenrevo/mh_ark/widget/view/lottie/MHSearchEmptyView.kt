/*
 * Sets the search tip text, loads the search-empty Lottie animation and gives 200 as maxHeightDp.
 * The magnifying glass and three face fills are recolored with the theme's primary color.
 */
package com.zenrevo.mh_ark.widget.view.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.zenrevo.mh_ark.R
import unnamed.EmptyStateView
import com.google.android.material.color.MaterialColors as ThemeColors

class MHSearchEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : EmptyStateView(context, attrs) {

    override val maxHeightDp: Float
        get() = MAX_HEIGHT_DP

    override fun setLottieAnimation(binding: LottieAnimationView) {
        setEmptyText(context.getString(R.string.search_empty_data_tip))
        // The color is resolved once. DEFAULT_VALUE3 is returned if colorPrimary is not in the
        // theme, and a later theme change needs this method to run again.
        val primaryColor = ThemeColors.getColor(
            binding.context,
            R.attr.colorPrimary,
            DEFAULT_VALUE3
        )

        binding.apply {
            setAnimation(R.raw.lottie_search_empty)
            addValueCallback(
                KeyPath("magnification glass","Group 1","Fill 1"),
                LottieProperty.COLOR
            ) {
                primaryColor
            }
            addValueCallback(
                KeyPath("face","Group 2","Group 2","Fill 1"),
                LottieProperty.COLOR
            ) {
                primaryColor
            }
            addValueCallback(
                KeyPath("face","Group 2","Group 1","Fill 1"),
                LottieProperty.COLOR
            ) {
                primaryColor
            }
            addValueCallback(
                KeyPath("face","Group 1","Group 1","Fill 1"),
                LottieProperty.COLOR
            ) {
                primaryColor
            }
        }
    }

    private companion object {
        private const val DEFAULT_VALUE3 = -16777216
        private const val MAX_HEIGHT_DP = 200f
    }
}
