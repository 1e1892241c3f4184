/*
 * Builds and reshapes bitmaps for page display: it creates blank bitmaps in a chosen pixel format,
 * scales a bitmap to a given width, picks a load size from the screen, and splits wide two-page
 * spreads. applyPageLayout reads the image settings and page state from the path's extras. It then
 * stacks both halves of a wide image vertically, cuts out one half, or keeps the image whole, and
 * any branch may pass its bitmap through cropAndCopy. cropAndCopy makes the bitmap mutable, gets
 * bounds from bumhli and cuts the bitmap to that rectangle. scaleBitmap, applyPageLayout and
 * cropAndCopy can recycle the bitmap they are given, so callers should use only the returned
 * bitmap.
 */
package com.zenrevo.mhview.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Paint
import android.graphics.Rect
import java.util.Objects
import unnamed.AppConfig2
import androidx.core.graphics.BitmapCompat
import unnamed.AutoDimension
import unnamed.DEFAULT
import unnamed.extras
import unnamed.BitmapIoUtils
import unnamed.FixedDimension
import unnamed.ImageOptions
import unnamed.ImageSettings
import unnamed.PageHalf
import unnamed.ScrollType
import unnamed.SplitType

object MHBitmapUtil {

    @JvmStatic
    fun createBitmap(width: Int, height: Int, hasAlpha: Boolean, isImageARGBColor: Boolean): Bitmap {
        // ARGB_8888 uses four bytes per pixel and RGB_565 uses two.
        val config = if (isImageARGBColor) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        return Bitmap.createBitmap(width, height, config, hasAlpha)
    }

    fun scaleBitmap(bm: Bitmap, newWidth: Int): Bitmap {
        val width = bm.width
        val height = bm.height
        // The same width returns the input unchanged and not recycled. Otherwise the height keeps
        // the aspect ratio, so 1000x1500 scaled to 500 gives 500x750, and the source is recycled.
        if (newWidth == width) return bm
        val result = BitmapCompat.createScaledBitmap(bm, newWidth, (height.toDouble() / width * newWidth).toInt(), Rect(0, 0, width, height), true)
        bm.recycle()
        return result
    }

    fun buildTransformation(options: ImageSettings, screenWidth: Int, screenHeight: Int): ImageOptions {
        if (options.keepOriginalSize) return ImageOptions.DEFAULT

        // A split layout on a screen wider than 1.2 times its height doubles the limit. For
        // example, maxWidth 1080 on a 2400x1080 screen gives 2160, because 2400 > 1296.
        val maxWidth = if (options.splitType == SplitType.NO || screenWidth <= screenHeight * 1.2) options.maxWidth else options.maxWidth * 2

        // Only a screen wider than the limit gets a fixed width with the height left to
        // AutoDimension, so 2400 > 2160 yields width 2160.
        return if (screenWidth > maxWidth) {
            val width = FixedDimension(maxWidth)
            ImageOptions(width, AutoDimension)
        } else {
            ImageOptions.DEFAULT
        }
    }

    fun applyPageLayout(bitmap: Bitmap, path: AppConfig2): Bitmap {
        // If the settings or the page state are missing, the bitmap is returned untouched.
        val info = BitmapIoUtils.getImageSettings(path.extras) ?: return bitmap
        if (info.splitType == SplitType.NO) {
            return if (info.autoCrop) cropAndCopy(bitmap, info.alpha) else bitmap
        }

        val pageState = BitmapIoUtils.getPageState(path.extras) ?: return bitmap
        // pageHalf is matched against PageHalf.value, and a value with no match returns the input
        // unchanged.
        val bmScroll = PageHalf.entries.firstOrNull { it.value == pageState.pageHalf } ?: return bitmap
        var result: Bitmap? = null

        // Only images wider than 1.2 times their height count as spreads. A 2000x1400 image splits
        // because 2000 > 1680, but a 1600x1400 image goes to the fallback.
        if (info.splitType != SplitType.NO && bitmap.width > bitmap.height * 1.2) {
            val paint = Paint()
            val type = info.scrollType

            if (type == ScrollType.VERTICAL_LINE) {
                val halfWidth = bitmap.width / 2
                val height = bitmap.height
                // The output uses the source config, and the !! throws if that config is null.
                val config = bitmap.config!!
                var left = Bitmap.createBitmap(bitmap, 0, 0, halfWidth, height)
                var right = Bitmap.createBitmap(bitmap, halfWidth, 0, halfWidth, height)

                if (info.autoCrop) {
                    left = cropAndCopy(left, info.alpha)
                    right = cropAndCopy(right, info.alpha)
                    // After cropping, the narrower half is scaled to the wider one's width, so the
                    // two stacked halves line up.
                    if (left.width < right.width) left = scaleBitmap(left, right.width)
                    else if (left.width > right.width) right = scaleBitmap(right, left.width)
                }

                val newWidth = maxOf(left.width, right.width)
                val totalHeight = left.height + right.height
                val outBitmap = Bitmap.createBitmap(newWidth, totalHeight, config, false)
                val canvas = Canvas(outBitmap)

                // LEFT_TO_RIGHT puts the left half on top, otherwise the right half. Each half is
                // drawn 1:1, and the bottom half starts at the top half's height.
                val (topBm, bottomBm) = if (info.splitType == SplitType.LEFT_TO_RIGHT) left to right else right to left
                canvas.drawBitmap(topBm, Rect(0, 0, topBm.width, topBm.height), Rect(0, 0, topBm.width, topBm.height), paint)
                canvas.drawBitmap(bottomBm, Rect(0, 0, bottomBm.width, bottomBm.height), Rect(0, topBm.height, bottomBm.width, totalHeight), paint)

                left.recycle()
                right.recycle()
                bitmap.recycle()
                result = outBitmap
            } else if (bmScroll != PageHalf.NO) {
                val halfWidth = bitmap.width / 2
                val height = bitmap.height
                val config = bitmap.config!!
                val outBitmap = Bitmap.createBitmap(halfWidth, height, config, false)
                result = outBitmap
                val canvas = Canvas(outBitmap)
                val destRect = Rect(0, 0, outBitmap.width, outBitmap.height)

                val leftRect = Rect(0, 0, bitmap.width / 2, bitmap.height)
                val rightRect = Rect(leftRect.right, leftRect.top, bitmap.width, bitmap.height)

                if (info.splitType == SplitType.LEFT_TO_RIGHT) {
                    // START takes the left half for LEFT_TO_RIGHT and the right half otherwise.
                    canvas.drawBitmap(bitmap, if (bmScroll == PageHalf.START) leftRect else rightRect, destRect, paint)
                } else {
                    canvas.drawBitmap(bitmap, if (bmScroll == PageHalf.START) rightRect else leftRect, destRect, paint)
                }

                // cropAndCopy may recycle outBitmap and return a different bitmap.
                if (info.autoCrop) result = cropAndCopy(outBitmap, info.alpha)
                bitmap.recycle()
            }
        }

        // With no split, the whole bitmap is optionally cropped and pageState.pageHalf is reset to
        // 0.
        return if (result != null) result else {
            var fallback = bitmap
            if (info.autoCrop) fallback = cropAndCopy(bitmap, info.alpha)
            pageState.pageHalf = 0
            fallback
        }
    }

    /**
     * Returns at least four ints, read as left, top, right and bottom of the crop, or null.
     * colorSpaceModel is the code mapped from the color space further down.
     */
    private external fun bumhli(bitmap: Bitmap, colorSpaceModel: Int): IntArray?

    fun cropAndCopy(bitmap: Bitmap, alpha: Boolean): Bitmap {
        System.currentTimeMillis()
        val config = bitmap.config
        bitmap.isMutable
        val colorSpace = bitmap.colorSpace
        Objects.toString(config)
        Objects.toString(colorSpace)

        var current = bitmap
        try {
            // the native crop needs a mutable bitmap
            if (!current.isMutable) {
                // With a null config, the copy is ARGB_8888 when alpha is set and RGB_565
                // otherwise. The immutable source is recycled once the copy exists.
                val copyConfig = current.config ?: if (alpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                val copy = current.copy(copyConfig, true)
                current.recycle()
                current = copy
            }
        } catch (e: Exception) {
            // If copying throws, the bitmap held at that point is returned uncropped.
            return current
        }

        val model = when (current.colorSpace?.model) {
            ColorSpace.Model.XYZ -> 1
            ColorSpace.Model.LAB -> 2
            ColorSpace.Model.CMYK -> 3
            else -> 0
        }
        val bounds = bumhli(current, model)
        if (bounds != null) {
            val rect = Rect(bounds[0], bounds[1], bounds[2], bounds[3])
            // An empty rectangle keeps the full bitmap. Otherwise the region is scaled to its own
            // size, which is a plain crop, so bounds 10,20,510,820 give 500x800.
            val cropped = if (rect.isEmpty) {
                current
            } else {
                val scaled = BitmapCompat.createScaledBitmap(current, rect.width(), rect.height(), rect, true)
                current.recycle()
                rect.toString()
                scaled
            }
            if (cropped != null) return cropped
        }
        return current
    }
}
