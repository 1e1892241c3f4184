/*
 * Base Drawable that fills its bounds with a theme surface color, then draws an optional icon
 * centered horizontally and subclass content below it. The icon and content are centered
 * vertically as one block. Each draw refreshes the background mode, recolors the paint only when
 * the mode changes, loads the icon lazily and scales everything by bounds width over fixedWidth.
 * Subclasses report their content height through measureContent and paint it in drawContent.
 * prepare forces the icon and color before the first draw, and start runs an animated icon when
 * setAutoStart(true) was called.
 */
package com.zenrevo.mhview.widget.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import com.google.android.material.color.MaterialColors
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.MH
import androidx.appcompat.content.res.AppCompatResources
import unnamed.LoadState
import unnamed.ReadBackgroundType
import unnamed.TipDrawable
import unnamed.ViewFinder

abstract class MHDrawable(
    @JvmField val imageType: LoadState,
    @JvmField val fixedWidth: Int,
    val modeProvider: (() -> ReadBackgroundType)?,
    val coverProvider: (() -> Drawable?)?,
    val contextProvider: () -> Context,
) : Drawable() {
    val paint = Paint()
    /**
     * Gap between icon and content, in unscaled pixels; draw multiplies it by the scale.
     */
    val padding = ViewFinder.dpToPx(MH.getInstance(), 50f).toInt()
    var icon: Drawable? = null
    /**
     * Cached so updateMode can skip recoloring when the mode is unchanged.
     */
    var currentMode: ReadBackgroundType = ReadBackgroundType.DEFAULT


    // Hit test against the tip background; stores the result as the pressed state.
    private fun d9382d(x: Float, y: Float): Boolean {
        (this as? TipDrawable)?.apply {
            // A null bgRect counts as a miss.
            return (bgRect?.contains(x, y) == true).also { pressed = it }
        }
        return false
    }

    private fun d9383d() {
        (this as? TipDrawable)?.apply { pressed = false }
    }

    fun loadIcon() {
        // Loads only once; if the cover or resource is null, the icon stays null and loading is
        // tried again on the next draw.
        if (icon == null) {
            when (imageType) {
                LoadState.LOADING_IMAGE, LoadState.COVER_LAYER -> {
                    coverProvider?.invoke()?.let { cover ->
                        val iconWidth = ViewFinder.dpToPx(MH.getInstance(), 200f).toInt()
                        icon = cover
                        val iconHeight =
                            (cover.intrinsicHeight.toFloat() / cover.intrinsicWidth * iconWidth).toInt()
                        cover.setBounds(0, 0, iconWidth, iconHeight)
                    }
                }

                else -> {
                    // States other than loading and cover use the color_icon resource at 150dp
                    // wide.
                    AppCompatResources.getDrawable(MH.getInstance(), R.drawable.color_icon)
                        ?.let { d ->
                            val iconWidth = ViewFinder.dpToPx(MH.getInstance(), 150f).toInt()
                            icon = d
                            val iconHeight =
                                (d.intrinsicHeight.toFloat() / d.intrinsicWidth * iconWidth).toInt()
                            d.setBounds(0, 0, iconWidth, iconHeight)
                        }
                }
            }
        }
    }

    /**
     * Alpha and color filters are ignored; the color comes only from applyThemeColor.
     */
    final override fun setAlpha(alpha: Int) {
    }

    final override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    open fun applyThemeColor(context: Context, fm: ReadBackgroundType) {
        val color = when (fm) {
            ReadBackgroundType.DEFAULT -> {
                // DEFAULT reads the surface color from the given context's theme, with black as
                // fallback.
                MaterialColors.getColor(
                    context,
                    R.attr.colorSurface,
                    Color.BLACK
                )
            }

            ReadBackgroundType.LIGHT -> {
                // Wraps the context in the light theme so its surface color is read whatever the
                // app theme is; an exception falls back to black.
                val themeContext = ContextThemeWrapper(
                    context,
                    R.style.Theme_Material3Expressive_Light
                )
                (try {
                    MaterialColors.getColor(
                        themeContext,
                        R.attr.colorSurface,
                        ""
                    )
                } catch (e: Exception) {
                    null
                })
                    ?: Color.BLACK
            }

            ReadBackgroundType.DARK -> {
                // Same as LIGHT, but with the dark theme.
                val themeContext = ContextThemeWrapper(
                    context,
                    R.style.Theme_Material3Expressive_Dark
                )

                (try {
                    MaterialColors.getColor(
                        themeContext,
                        R.attr.colorSurface,
                        ""
                    )
                } catch (e: Exception) {
                    null
                })
                    ?: Color.BLACK
            }
        }
        paint.color = color
    }

    final override fun draw(canvas: Canvas) {
        updateMode(force = false)
        loadIcon()
        val b = bounds
        val width = b.width()
        val height = b.height()
        // -2 disables scaling; otherwise scale is the bounds width over fixedWidth, e.g. 540/1080
        // = 0.5.
        val scale = if (fixedWidth == -2) 1f else width.toFloat() / fixedWidth.toFloat()
        val iconWidth: Float
        val iconHeight: Float
        val padding: Float
        // Without an icon, the padding is also zero, so the content is centered on its own.
        if (icon != null && icon?.bounds != null) {
            iconWidth = icon!!.bounds.width() * scale
            iconHeight = icon!!.bounds.height() * scale
            padding = this.padding * scale
        } else {
            iconWidth = 0f
            iconHeight = 0f
            padding = 0f
        }
        val textHeight = measureContent(scale)
        // Centers icon, padding and content as one block: height 2000, icon 300, padding 75 and
        // text 125 give (2000-500)/2 = 750.
        var startY = (height.toFloat() - (iconHeight + padding + textHeight)) / 2f
        canvas.drawRect(b, paint)
        if (iconWidth != 0f || iconHeight != 0f) {
            icon?.let { i ->
                val state = canvas.save()
                val startX = (width.toFloat() - iconWidth) / 2f
                try {
                    canvas.translate((b.left.toFloat() + startX), (b.top.toFloat() + startY))
                    // The icon's bounds are unscaled, so the canvas is scaled instead; the already
                    // scaled iconWidth is used only for centering.
                    canvas.scale(scale, scale)
                    i.draw(canvas)
                } finally {
                    canvas.restoreToCount(state)
                }
                // Moves the start below the icon and the padding so the content follows them.
                startY += iconHeight + padding
            }
        }

        val x = b.left
        val y = b.top

        // startY is relative to the top of the bounds, while x and y give the bounds origin.
        drawContent(canvas, x, y, width, height, startY, scale)
    }

    private var autoStartIcon = false

    /** Whether start() starts an animated icon (MHView.createPageDrawable sets it). */
    fun setAutoStart(autoStart: Boolean) {
        autoStartIcon = autoStart
    }

    /** Loads the icon and applies the current background mode before the first draw. */
    fun prepare() {
        loadIcon()
        updateMode(true)
    }

    /** Starts the icon when it is animated (the loading animation) and auto start is set. */
    fun start() {
        // Only icons that implement Animatable are started.
        if (autoStartIcon) (icon as? android.graphics.drawable.Animatable)?.start()
    }

    fun updateMode(force: Boolean) {
        // With no provider, the mode is DEFAULT.
        val w = modeProvider?.invoke() ?: ReadBackgroundType.DEFAULT
        // currentMode starts as DEFAULT, so without force (as in prepare) a DEFAULT mode would
        // never set the paint color.
        if (!force && currentMode == w) return
        currentMode = w
        applyThemeColor(contextProvider(), currentMode)
    }

    final override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Returns the content height at the given scale, which draw uses for vertical centering.
     */
    abstract fun measureContent(scale: Float): Float
    abstract fun drawContent(
        canvas: Canvas,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        startY: Float,
        scale: Float
    ): Float
}
