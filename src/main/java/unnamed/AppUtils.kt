/*
 * Holds an abstract class with count and pairwise-check callbacks whose companion object is a grab
 * bag of stateless helpers. They format durations and byte sizes, find toolbar child views and
 * check image extensions. They also convert colours between packed sRGB, linear light on a 0..100
 * scale and Lab. Other helpers write surrounding-text extras into an EditorInfo and compare
 * append-info specs that Moshi parses from JSON. The helpers share no state, so they can be called
 * in any order.
 */
package unnamed

import android.content.Context
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.MaterialToolbar
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrevo.mhview.databean.other.MHChildAppendInfo

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.text.Collator
import java.util.Locale
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class AppUtils {
	/**
	 * Defaults to null, so subclasses only override it when they have an offset to supply.
	 */
	open fun resolveOffset(first: Int, second: Int): Any? {
		return null
	}

	abstract fun firstCount(): Int

	abstract fun secondCount(): Int

	abstract fun isApplicable(first: Int, second: Int): Boolean

	abstract fun isMergeable(first: Int, second: Int): Boolean

	companion object {
		@JvmField
		val RGB_TO_XYZ = arrayOf(doubleArrayOf(0.41233895, 0.35762064, 0.18051042), doubleArrayOf(0.2126, 0.7152, 0.0722), doubleArrayOf(0.01932141, 0.11916382, 0.95034478))
		@JvmField
		val WHITE_POINT_D65 = doubleArrayOf(95.047, 100.0, 108.883)
		@JvmField
		var initialized = false
		@JvmField
		var reflectMethod: Method? = null
		@JvmField
		val LOCK: Any = Any()

		@JvmStatic
		fun formatDuration(nanos: Long): String {
			val text: String
			if (nanos <= -999500000L) {
				text = ((nanos - 500000000L) / 1000000000L).toString() + " s "
			} else if (nanos <= -999500L) {
				text = ((nanos - 500000L) / 1000000L).toString() + " ms"
			} else if (nanos <= 0L) {
				text = ((nanos - 500L) / 1000L).toString() + " \u00b5s"
			} else if (nanos < 999500L) {
				text = ((nanos + 500L) / 1000L).toString() + " \u00b5s"
			} else if (nanos < 999500000L) {
				text = ((nanos + 500000L) / 1000000L).toString() + " ms"
			} else {
				text = ((nanos + 500000000L) / 1000000000L).toString() + " s "
			}

			return String.format("%6s", text)
		}

		@JvmStatic
		fun formatByteSize(bytes: Long): String {
			if (bytes < 0L) {
				return "0 B"
			} else if (bytes < 1024L) {
				return bytes.toString() + " B"
			} else {
				val kilobytes = bytes / 1024.0
				if (kilobytes < 1024.0) {
					return String.format("%.2f KB", kilobytes)
				} else {
					val megabytes = kilobytes / 1024.0
					if (megabytes < 1024.0) {
						return String.format("%.2f MB", megabytes)
					} else {
						val gigabytes = megabytes / 1024.0
						return if (gigabytes < 1024.0) {
							String.format("%.2f GB", gigabytes)
						} else {
							val terabytes = gigabytes / 1024.0
							String.format("%.2f TB", terabytes)
						}
					}
				}
			}
		}

		@JvmStatic
		fun findActionMenuView(toolbar: Toolbar): ActionMenuView? {
			for (index in 0 until toolbar.childCount) {
				val child = toolbar.getChildAt(index)
				if (child is ActionMenuView) {
					return child
				}
			}

			return null
		}

		@JvmStatic
		fun findNavigationButton(toolbar: Toolbar): ImageButton? {
			val navigationIcon: Drawable = toolbar.navigationIcon ?: return null
			for (index in 0 until toolbar.childCount) {
				val child = toolbar.getChildAt(index)
				if (child is ImageButton) {
					if (child.drawable === navigationIcon) {
						return child
					}
				}
			}

			return null
		}

		@JvmStatic
		fun findTextViewsWithText(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<TextView> {
			val result = ArrayList<TextView>()
			for (index in 0 until toolbar.childCount) {
				val child = toolbar.getChildAt(index)
				if (child is TextView) {
					if (TextUtils.equals(child.text, text)) {
						result.add(child)
					}
				}
			}

			return result
		}

		@JvmStatic
		fun isSupportedImageFormat(path: String): Boolean {
			when (PathUtil.upperExtension(path)) {
				"BMP" -> return true
				"GIF" -> return true
				"HEIC" -> return true
				"JPEG" -> return true
				"JPG" -> return true
				"PNG" -> return true
				"WEBP" -> return true
				else -> return false
			}
		}

		@JvmStatic
		fun labTransform(value: Double): Double {
			// Uses the cube root above the threshold and a linear segment below it, which avoids
			// the cube root's steep slope near zero.
			return if (value > 8.856451679035631E-3) Math.pow(value, 0.3333333333333333) else (903.2962962962963 * value + 16.0) / 116.0
		}

		@JvmStatic
		fun rgbToLab(color: Int): DoubleArray {
			val red = srgbToLinear(color shr 16 and 255)
			val green = srgbToLinear(color shr 8 and 255)
			val blue = srgbToLinear(color and 255)
			val x = RGB_TO_XYZ[0][0] * red + RGB_TO_XYZ[0][1] * green + RGB_TO_XYZ[0][2] * blue
			val y = RGB_TO_XYZ[1][0] * red + RGB_TO_XYZ[1][1] * green + RGB_TO_XYZ[1][2] * blue
			val z = RGB_TO_XYZ[2][0] * red + RGB_TO_XYZ[2][1] * green + RGB_TO_XYZ[2][2] * blue
			val xRatio = x / WHITE_POINT_D65[0]
			val yRatio = y / WHITE_POINT_D65[1]
			val zRatio = z / WHITE_POINT_D65[2]
			val fx = labTransform(xRatio)
			val fy = labTransform(yRatio)
			val fz = labTransform(zRatio)
			val lightness = 116.0 * fy - 16.0
			val a = (fx - fy) * 500.0
			val b = (fy - fz) * 200.0
			return doubleArrayOf(lightness, a, b)
		}

		@JvmStatic
		fun lerp(start: Double, end: Double, fraction: Double): Double {
			return (1.0 - fraction) * start + fraction * end
		}

		@JvmStatic
		fun srgbToLinear(component: Int): Double {
			val normalized = component / 255.0
			val linear: Double
			if (normalized <= 0.040449936) {
				linear = normalized / 12.92
			} else {
				linear = Math.pow((normalized + 0.055) / 1.055, 2.4)
			}

			return linear * 100.0
		}

		@JvmStatic
		fun multiplyMatrixVector(vector: DoubleArray, matrix: Array<DoubleArray>): DoubleArray {
			val r0c0 = matrix[0][0] * vector[0]
			val r0c1 = matrix[0][1] * vector[1]
			val r0c2 = matrix[0][2] * vector[2]
			val r1c0 = matrix[1][0] * vector[0]
			val r1c1 = matrix[1][1] * vector[1]
			val r1c2 = matrix[1][2] * vector[2]
			val r2c0 = matrix[2][0] * vector[0]
			val r2c1 = matrix[2][1] * vector[1]
			val r2c2 = matrix[2][2] * vector[2]
			return doubleArrayOf(r0c0 + r0c1 + r0c2, r1c0 + r1c1 + r1c2, r2c0 + r2c1 + r2c2)
		}

		@JvmStatic
		fun setSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
			if (info.extras == null) {
				info.extras = Bundle()
			}

			val copy: SpannableStringBuilder? = if (text != null) SpannableStringBuilder(text) else null
			info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy)
			info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
			info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
		}

		@JvmStatic
		fun throwSqlError(code: Int, message: String) {
			val prefix = "Error code: $code"
			throw SQLException(prefix + ", message: " + message)
		}

		@JvmStatic
		fun isRelaxedCombination(first: Int, second: Int, firstMode: Int, secondMode: Int): Boolean {
			return !(firstMode != 1 && firstMode != 2 && (firstMode != 4 || first == 2)) ||
				!(secondMode != 1 && secondMode != 2 && (secondMode != 4 || second == 2))
		}

		@JvmStatic
		fun labInverse(lightness: Double): Double {
			val fy: Double = (lightness + 16.0) / 116.0
			val cube: Double = fy * fy * fy
			val value = if (!(cube > 8.856451679035631E-3)) (fy * 116.0 - 16.0) / 903.2962962962963 else cube
			return value * 100.0
		}

		@JvmStatic
		fun splitHueWeights(position: Float, weights: FloatArray) {
			if (position <= 0.5f) {
				weights[0] = 1.0f - 2.0f * position
				weights[1] = 0.0f
			} else {
				weights[0] = 0.0f
				weights[1] = 2.0f * position - 1.0f
			}
		}

		@JvmStatic
		fun linearToSrgb8(linear: Double): Int {
			val normalized: Double = linear / 100.0
			val encoded: Double
			if (normalized <= 0.0031308) {
				encoded = normalized * 12.92
			} else {
				encoded = 1.055 * Math.pow(normalized, 0.4166666666666667) - 0.055
			}

			val value = Math.round(encoded * 255.0).toInt()
			return if (value < 0) 0 else if (value > 255) 255 else value
		}

		@JvmStatic
		fun isSameAppendInfo(first: MHChildAppendInfo?, second: MHChildAppendInfo?): Boolean {
			return first?.name == second?.name &&
				first?.value1 == second?.value1 &&
				first?.value2 == second?.value2
		}

		@JvmStatic
		fun isSameSpec(first: String?, second: String?): Boolean {
			if (first != "/" && second != "/") {
				var allMatch = true
				var result = false
				val firstIsList: Boolean = first != null && first.startsWith("[", false)
				val secondIsList: Boolean = second != null && second.startsWith("[", false)

				if (!firstIsList && !secondIsList) {
					// A parse failure prints the stack trace and yields null. Two unparsable
					// strings therefore compare equal through isSameAppendInfo.
					var firstInfo: MHChildAppendInfo? = null
					if (first != null) {
						var parsed: Any?
						try {
							parsed = MoshiProvider.moshi.adapter<Any>(MHChildAppendInfo::class.java, Util.NO_ANNOTATIONS, null).fromJson(first)
						} catch (e: Exception) {
							e.printStackTrace()
							parsed = null
						}
						firstInfo = parsed as MHChildAppendInfo?
					}

					var secondInfo: MHChildAppendInfo? = null
					if (second != null) {
						var parsed: Any? = null
						try {
							parsed = MoshiProvider.moshi.adapter<Any>(MHChildAppendInfo::class.java, Util.NO_ANNOTATIONS, null).fromJson(second)
						} catch (e: Exception) {
							e.printStackTrace()
						}
						secondInfo = parsed as MHChildAppendInfo?
					}

					return isSameAppendInfo(firstInfo, secondInfo)
				}

				// This branch is reached only when at least one side is a list, so here both are
				// lists.
				if (firstIsList == secondIsList) {
					var firstList: List<*>? = null
					if (first != null) {
						var parsed: Any?
						try {
							val listType = Types.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
							parsed = MoshiProvider.moshi.adapter<Any>(listType, Util.NO_ANNOTATIONS, null).fromJson(first)
						} catch (e: Exception) {
							e.printStackTrace()
							parsed = null
						}
						firstList = parsed as List<*>?
					}

					var secondList: List<*>? = null
					if (second != null) {
						var parsed: Any?
						try {
							val listType = Types.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
							parsed = MoshiProvider.moshi.adapter<Any>(listType, Util.NO_ANNOTATIONS, null).fromJson(second)
						} catch (e: Exception) {
							e.printStackTrace()
							parsed = null
						}
						secondList = parsed as List<*>?
					}

					// Equal sizes let secondList!! hold when firstList is non-empty. Two empty
					// lists, or two nulls, keep allMatch true. Pairs are compared in order and the
					// loop stops at the first mismatch.
					if (firstList?.size == secondList?.size) {
						if (firstList != null && !firstList.isEmpty()) {
							val pairs = firstList.zip(secondList!!)
							if (!pairs.isEmpty()) {
								for (item in pairs) {
									val pair = item as Pair<*, *>
									if (!isSameAppendInfo(pair.first as MHChildAppendInfo?, pair.second as MHChildAppendInfo?)) {
										allMatch = false
										break
									}
								}
							}
						}
						result = allMatch
					}
				}

				return result
			} else {
				return first == second
			}
		}
	}
}
