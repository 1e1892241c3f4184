/*
 * Holds one of several unrelated roles in a single object, picked by kind and the constructor
 * used. Kind 1 wraps an ImageView and loads, sets and tints its drawable. Kind 5 keeps a protocol,
 * status code and message and prints them as a status line. Kind 2 carries a Shader or a
 * ColorStateList built by createFromXml, and kind 3 keeps a list object and a lock and copies or
 * restores numbered items under that lock. The getValue/setValue operators read and write an MMKV
 * int, and the companion adds RecyclerView drag helpers that lift and move item views, convert
 * direction flags and size auto-scroll steps; methods that cast target or extra assume the
 * matching role and throw ClassCastException otherwise.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R
import com.tencent.mmkv.MMKV
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.min
import kotlin.reflect.KProperty

class ImageViewHelper {
    /**
     * Meaning depends on role: the scroll cap in computeScrollDelta (-1 until loaded), the number
     * of the last item in snapshot, the status code for kind 5, 0 or the default color for kind 2,
     * and the fallback value in getValue.
     */
    @JvmField
    var intValue: Int
    @JvmField
    val kind: Int
    /**
     * The role's main object: an ImageView, list object, protocol, callback, Shader, or the MMKV
     * store id used by the delegate operators.
     */
    @JvmField
    val target: Any?
    @JvmField
    var extra: Any? = null

    /**
     * Kind 3: snapshot and setItemsData call lock and unlock on the d72 in extra around every
     * access to the fl0 in target; intValue starts at -1.
     */
    constructor() {
        kind = 3
        target = fl0()
        extra = d72()
        intValue = -1
    }

    /**
     * Kind 1, the ImageView role; extra starts null, so applyTint tints nothing until extra holds
     * a cz.
     */
    constructor(imageView: ImageView) {
        kind = 1
        intValue = 0
        target = imageView
    }

    /**
     * createFromXml builds both of its kind 2 results through this constructor.
     */
    constructor(intValue: Int, kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.intValue = intValue
    }

    constructor(protocol: il2?, code: Int, message: String?) {
        kind = 5
        target = protocol
        intValue = code
        extra = message
    }

    /**
     * Kind 0 with intValue -1, the marker that makes computeScrollDelta load the scroll cap on its
     * first call.
     */
    constructor(callback: q02) {
        kind = 0
        intValue = -1
        target = callback
    }

    /**
     * A null drawable skips both ob0.a and the tint; the tint is applied only when extra holds a
     * cz, using the view's current drawable state. setImageResourceId calls this after swapping
     * the drawable.
     */
    fun applyTint() {
        val imageView = target as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            ob0.a(drawable)
        }
        if (drawable != null) {
            val tintInfo = extra as cz?
            if (tintInfo != null) {
                s9.e(drawable, tintInfo, imageView.drawableState)
            }
        }
    }

    override fun toString(): String {
        // Example: HTTP_1_0, 404 and "Not Found" give "HTTP/1.0 404 Not Found"; any other
        // protocol, null included, prints HTTP/1.1, and a null message prints as null.
        if (kind != 5) return super.toString()
        return buildString {
            if (target as il2? == il2.HTTP_1_0) {
                append("HTTP/1.0")
            } else {
                append("HTTP/1.1")
            }
            append(' ').append(intValue).append(' ').append(extra as String?)
        }
    }

    /**
     * Returns pixels: the cap scaled by how far the view is past the edge, then by how long
     * scrolling has lasted. Example: viewSizeOutOfBounds -30 with viewSize 100 gives direction -1
     * and ratio 0.3; 500 ms in gives a time ratio of 0.25, and from 2000 ms on it stays 1. An
     * overflow larger than the view itself is clamped to ratio 1.
     */
    fun computeScrollDelta(
        view: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        msSinceStartScroll: Long
    ): Int {
        // -1 means the cap is not loaded yet; it is read from resources once and kept in intValue
        // for later calls.
        if (this.intValue == -1) {
            this.intValue = view.getResources()
                .getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame)
        }
        val maxScroll = this.intValue
        val absOutOfBounds = abs(viewSizeOutOfBounds)
        val direction = Math.signum(viewSizeOutOfBounds.toFloat()).toInt()
        val outOfBoundsRatio = min(1.0f, absOutOfBounds * 1.0f / viewSize)
        val cappedScroll =
            (dragViewScrollCapInterpolator.getInterpolation(outOfBoundsRatio) * (direction * maxScroll)).toInt()
        val timeRatio = if (msSinceStartScroll <= 2000L) msSinceStartScroll / 2000.0f else 1.0f
        val scroll = (dragScrollInterpolator.getInterpolation(timeRatio) * cappedScroll.toFloat()).toInt()
        // Always scroll at least one pixel towards the overflow
        if (scroll == 0) {
            // A zero overflow makes direction 0 and so the scroll 0; it reaches here too and
            // yields -1.
            return if (viewSizeOutOfBounds > 0) 1 else -1
        }
        return scroll
    }

    /**
     * Copies the items, under the lock, into zx0 entries numbered so that the last one gets
     * intValue. Example: intValue 9 with 3 items gives offset 7 and numbers 7, 8, 9; an empty list
     * gives an empty result. The finally block unlocks even if reading the items or casting one to
     * md2 throws.
     */
    suspend fun snapshot(): Serializable {
        val mutex = extra as d72
        mutex.lock(null)
        try {
            val items = (target as fl0).b()
            val offset = intValue - items.size + 1
            return items.mapIndexedTo(ArrayList<zx0>(items.size)) { index, item ->
                zx0(index + offset, item as md2)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Restores from a zx0: its a becomes intValue and its b goes to the list object, both inside
     * the same lock and unlock pair that snapshot uses. Always returns Unit.
     */
    suspend fun setItemsData(state: zx0): Any? {
        val mutex = extra as d72
        mutex.lock(null)
        try {
            intValue = state.a
            (target as fl0).a(state.b as md2)
        } finally {
            mutex.unlock(null)
        }
        return Unit
    }

    /**
     * True only for the selector form from createFromXml: no shader, and a stateful ColorStateList
     * in extra. A gradient, or a list with one color for every state, gives false.
     */
    fun hasStatefulTint(): Boolean {
        if (target as Shader? == null) {
            val colors = extra as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the ImageView's styled attributes: index 1 is a drawable resource used when the view
     * has none, index 2 a tint list and index 3 a tint mode. di3.k receives the same TypedArray
     * before any value is read from it.
     */
    fun loadFromAttributes(
        set: AttributeSet?,
        defStyleAttr: Int
    ) {
        val imageView = target as ImageView
        val context = imageView.context
        val styleable = hm2.f
        val tintArray = jb.q(
            defStyleAttr,
            0,
            context,
            set,
            styleable
        )
        val typedArray = tintArray.c as TypedArray
        di3.k(imageView, imageView.context, styleable, set, tintArray.c as TypedArray, defStyleAttr)
        try {
            var drawable = imageView.drawable
            // A drawable already on the view takes precedence; the resource is loaded only when
            // there is none and the id is not the -1 default.
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = qd3.F(imageView.context, resourceId)
                    if (drawable != null) imageView.setImageDrawable(drawable)
                }
            }
            if (drawable != null) {
                ob0.a(drawable)
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(tintArray.j(2))
            }
            if (typedArray.hasValue(3)) {
                // The raw int, with -1 as its default, is passed to ob0.c together with null, and
                // that result becomes the tint mode.
                imageView.setImageTintMode(
                    ob0.c(
                        typedArray.getInt(
                            3,
                            -1
                        ), null
                    )
                )
            }
        } finally {
            // Sits in finally so tintArray.u() is called even when loading the drawable or the
            // tint throws.
            tintArray.u()
        }
    }

    /**
     * Delegated-property read: opens the MMKV store whose id is target and decodes the int at key
     * extra, returning intValue when that key is missing.
     */
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        return MMKV.mmkvWithID(target as String)
            .decodeInt(extra as String, intValue)
    }

    /**
     * resId 0 clears the image; otherwise a null result from qd3.F is set as well and also clears
     * it. The tint is reapplied in both cases because the view now holds a different drawable.
     */
    fun setImageResourceId(
        resId: Int
    ) {
        val imageView = target as ImageView
        if (resId != 0) {
            val drawableResource = qd3.F(imageView.context, resId)
            if (drawableResource != null) ob0.a(drawableResource)
            imageView.setImageDrawable(drawableResource)
        } else imageView.setImageDrawable(null)
        applyTint()
    }

    /**
     * Delegated-property write to the same store and key as getValue; value must be a Number and
     * is truncated to Int, so 2.9 is stored as 2, and any other type throws ClassCastException.
     */
    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any
    ) {
        MMKV.mmkvWithID(target as String)
            .encode(extra as String, (value as Number).toInt())
    }

    companion object {
        /**
         * Lifts the dragged item above its siblings only once per drag, because the tag is null
         * only until the first active frame records the original elevation. Example: siblings at 2
         * and 4 put the item at 5; since the maximum starts at 0, siblings all at or below 0 give
         * 1. Translation is set on every call, whether active or not.
         */
        @JvmStatic
        fun drawItemTranslation(
            view: RecyclerView,
            holder: pq2,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            val itemView = holder.a
            if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val elevation = wh3.e(itemView)
                val childCount = view.getChildCount()
                var maxElevation = 0.0f
                for (i in 0..<childCount) {
                    val childAt = view.getChildAt(i)
                    if (childAt !== itemView) {
                        val childElevation = wh3.e(childAt)
                        if (childElevation > maxElevation) {
                            maxElevation = childElevation
                        }
                    }
                }
                wh3.k(itemView, maxElevation + 1.0f)
                itemView.setTag(R.id.item_touch_helper_previous_elevation, elevation)
            }
            itemView.setTranslationX(dX)
            itemView.setTranslationY(dY)
        }

        /**
         * Undoes drawItemTranslation: the stored elevation is restored only if it is a Float, the
         * tag is cleared so the next drag records a fresh value, and both translations go back to
         * 0.
         */
        @JvmStatic
        fun clearView(holder: pq2) {
            val itemView = holder.a
            val tag = itemView.getTag(R.id.item_touch_helper_previous_elevation)
            if (tag is Float) {
                val floatValue: Float = tag
                wh3.k(itemView, floatValue)
            }
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null)
            itemView.setTranslationX(0f)
            itemView.setTranslationY(0f)
        }

        // Replaces relative (start/end) direction flags by absolute (left/right) ones
        @JvmStatic
        fun toAbsoluteDirections(
            flags: Int,
            layoutDirection: Int
        ): Int {
            val masked = flags and 0x303030
            // Flags with no bit inside the mask come back unchanged; otherwise the masked bits are
            // cleared and replaced by their shifted form, and the bits outside the mask stay as
            // they were.
            if (masked == 0) {
                return flags
            }
            var result = flags and masked.inv()
            val shifted: Int
            // Direction 0 shifts each masked bit down two places, so 0x10 becomes 0x4. Any other
            // value shifts down one place first: 0x10 becomes 0x8, which lies outside the mask and
            // is kept, while 0x20 becomes 0x10, which lies inside and shifts two more places to
            // 0x4.
            if (layoutDirection == 0) {
                shifted = masked shr 2
            } else {
                val moved = masked shr 1
                result = result or (0x303030.inv() and moved)
                shifted = (moved and 0x303030) shr 2
            }
            return result or shifted
        }

        // Replaces absolute (left/right) direction flags by relative (start/end) ones
        @JvmStatic
        fun toRelativeDirections(
            flags: Int,
            layoutDirection: Int
        ): Int {
            val masked = flags and 0xc0c0c
            if (masked == 0) {
                return flags
            }
            var result = flags and masked.inv()
            val shifted: Int
            // Mirror of toAbsoluteDirections: with direction 0, 0x4 becomes 0x10; otherwise bits
            // move up one place first, so 0x8 becomes 0x10, outside the mask and kept, and 0x4
            // becomes 0x8, inside the mask, then 0x20.
            if (layoutDirection == 0) {
                shifted = masked shl 2
            } else {
                val moved = masked shl 1
                result = result or (0xc0c0c.inv() and moved)
                shifted = (moved and 0xc0c0c) shl 2
            }
            return result or shifted
        }

        /**
         * Applied to the elapsed-time ratio in computeScrollDelta.
         */
        @JvmField
        val dragScrollInterpolator = d01(0)

        /**
         * Applied to the overflow ratio in computeScrollDelta.
         */
        @JvmField
        val dragViewScrollCapInterpolator = d01(1)

        /**
         * Parses a color resource whose root is either <gradient>, giving a kind 2 helper that
         * holds a Shader with intValue 0, or <selector>, giving a kind 2 helper with a
         * ColorStateList in extra and its default color in intValue. Any other root tag throws
         * XmlPullParserException.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        @JvmStatic
        fun createFromXml(
            resources: Resources,
            resId: Int,
            theme: Resources.Theme?
        ): ImageViewHelper {
            val xml = resources.getXml(resId)
            val asAttributeSet = Xml.asAttributeSet(xml)
            var next: Int
            // Skips to the first START_TAG (2); reaching END_DOCUMENT (1) first means the document
            // has no tag, which is reported just below.
            do {
                next = xml.next()
            } while (next != 2 && next != 1)
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name == "gradient") {
                val tagName = xml.name
                if (tagName != "gradient") {
                    throw XmlPullParserException(
                        (xml.positionDescription + ": invalid gradient color tag " + tagName)
                    )
                }
                val array = iz0.G(
                    resources,
                    theme,
                    asAttributeSet,
                    bm2.e
                )
                // Each attribute is read from the array only when the android-namespace attribute
                // is present in the XML; otherwise it defaults to 0.
                val startX = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startX"
                    ) != null
                ) array.getFloat(8, 0.0f) else 0.0f
                val startY = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startY"
                    ) != null
                ) array.getFloat(9, 0.0f) else 0.0f
                val endX = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endX"
                    ) != null
                ) array.getFloat(10, 0.0f) else 0.0f
                val endY = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endY"
                    ) != null
                ) array.getFloat(11, 0.0f) else 0.0f
                val centerX = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerX"
                    ) != null
                ) array.getFloat(3, 0.0f) else 0.0f
                val centerY = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerY"
                    ) != null
                ) array.getFloat(4, 0.0f) else 0.0f
                val type = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "type"
                    ) != null
                ) array.getInt(2, 0) else 0
                val startColor = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "startColor"
                    ) != null
                ) array.getColor(0, 0) else 0
                val hasCenterColor = xml.getAttributeValue(
                    "http://schemas.android.com/apk/res/android",
                    "centerColor"
                ) != null
                val centerColor = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "centerColor"
                    ) != null
                ) array.getColor(7, 0) else 0
                val endColor = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "endColor"
                    ) != null
                ) array.getColor(1, 0) else 0
                val tileModeValue = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "tileMode"
                    ) != null
                ) array.getInt(6, 0) else 0
                val gradientRadius = if (xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "gradientRadius"
                    ) != null
                ) array.getFloat(5, 0.0f) else 0.0f
                array.recycle()
                // Only <item> tags one level below <gradient> are collected; the loop ends at the
                // END_TAG (3) that closes <gradient>, or at the end of the document.
                val depth = xml.depth + 1
                val offsets: ArrayList<Float> = ArrayList(20)
                val colors: ArrayList<Int> = ArrayList(20)
                while (true) {
                    val next2 = xml.next()
                    if (next2 == 1) {
                        break
                    }
                    val currentDepth = xml.depth
                    if (currentDepth < depth && next2 == 3) {
                        break
                    }
                    if (next2 == 2 && currentDepth <= depth && xml.name == "item") {
                        val obtainAttributes = iz0.G(
                            resources,
                            theme,
                            asAttributeSet,
                            bm2.f
                        )
                        val hasValue =
                            obtainAttributes.hasValue(0)
                        val hasValue2 =
                            obtainAttributes.hasValue(1)
                        // Both color and offset are required; if either is missing the whole parse
                        // is aborted rather than the item being skipped.
                        if (!hasValue || !hasValue2) {
                            throw XmlPullParserException(
                                (xml.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                            )
                        }
                        val itemColor =
                            obtainAttributes.getColor(0, 0)
                        val itemOffset = obtainAttributes.getFloat(1, 0.0f)
                        obtainAttributes.recycle()
                        colors.add(itemColor)
                        offsets.add(itemOffset)
                    }
                }
                var colorStops: z9? = null
                // Items take precedence: the start, center and end colors are used only when no
                // <item> was found, and the center color only if that attribute was given.
                if (colors.size > 0) {
                    colorStops = z9(colors, offsets)
                }
                if (colorStops == null) {
                    colorStops = if (hasCenterColor) z9(
                        startColor,
                        centerColor,
                        endColor
                    ) else z9(
                        startColor,
                        endColor
                    )
                }
                // tileMode 1 is REPEAT, 2 is MIRROR, and any other value, including an absent
                // attribute, is CLAMP.
                val tileMode = if (tileModeValue != 1) {
                    if (tileModeValue != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                } else {
                    Shader.TileMode.REPEAT
                }
                val shader: Shader
                // type 1 is radial, 2 is sweep, which takes no tile mode, and any other value is
                // linear.
                if (type != 1) {
                    if (type != 2) {
                        shader = LinearGradient(
                            startX, startY, endX, endY, colorStops.b as IntArray,
                            colorStops.c as FloatArray?,
                            tileMode
                        )
                    } else {
                        shader =
                            SweepGradient(centerX, centerY, colorStops.b as IntArray, colorStops.c as FloatArray?)
                    }
                } else {
                    // A radial gradient needs a positive radius; an absent gradientRadius reads as
                    // 0 and is rejected.
                    if (gradientRadius <= 0.0f) {
                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                    }
                    shader = RadialGradient(
                        centerX, centerY, gradientRadius, colorStops.b as IntArray, colorStops.c as FloatArray?,
                        tileMode
                    )
                }
                return ImageViewHelper(0, 2, shader, null)
            } else {
                if (name != "selector") {
                    throw XmlPullParserException((xml.positionDescription + ": unsupported complex color tag " + name))
                }
                val colorStateList = bu.b(
                    resources,
                    xml,
                    asAttributeSet,
                    theme
                )
                return ImageViewHelper(
                    colorStateList.defaultColor,
                    2,
                    null,
                    colorStateList
                )
            }
        }
    }
}
