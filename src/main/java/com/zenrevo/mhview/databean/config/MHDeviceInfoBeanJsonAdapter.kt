/*
 * Reads and writes MHDeviceInfoBean as a JSON object with Moshi, using one delegate adapter each
 * for Int, String and Long values. fromJson records each recognized field and tracks in a bit mask
 * which of the three defaulted fields appeared. When all three appeared it calls the constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor through reflection so the
 * missing ones get their declared defaults. toJson always writes all eight keys in declaration
 * order.
 */
package com.zenrevo.mhview.databean.config

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MHDeviceInfoBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MHDeviceInfoBean>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches in
     * fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("w", "h", "d", "p", "s", "sv", "so", "ss")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "w")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "p")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "so")

    /**
     * Filled lazily on the first reflective build. Two threads may both look the constructor up,
     * and either result is kept.
     */
    @Volatile
    private var constructorCache: Constructor<MHDeviceInfoBean>? = null

    override fun fromJson(reader: JsonReader): MHDeviceInfoBean {
        var width: Int? = null
        var height: Int? = null
        var dpi: Int? = null
        var product: String? = null
        var series: String? = null
        var systemVersion: String? = null
        // Every bit starts set. Reading sv, so or ss clears bit 5, 6 or 7 (values 32, 64, 128); a
        // bit still set marks a parameter to default.
        var mask0 = -1
        // These start at the data class defaults, but on the reflective path they are ignored
        // while their mask bit stays set.
        var startOffset = 0L
        var scaleSize = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and dropped, so extra fields in the JSON do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull, which is a different error from an
                // absent key (missingProperty below).
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("w", "w", reader)

                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h", "h", reader)

                2 -> dpi = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("d", "d", reader)

                3 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("p", "p", reader)

                4 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)

                5 -> {
                    systemVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sv", "sv", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    startOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("so", "so", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    scaleSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ss", "ss", reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 32, 64 and 128 cleared is ~224, which is -225. So this branch runs only
        // when sv, so and ss were all present.
        if (mask0 == -225) {
            // Here systemVersion was assigned non-null before bit 5 was cleared, which is why its
            // non-null assertion holds.
            return MHDeviceInfoBean(
                w = width ?: throw Util.missingProperty("w", "w", reader),
                h = height ?: throw Util.missingProperty("h", "h", reader),
                d = dpi ?: throw Util.missingProperty("d", "d", reader),
                p = product ?: throw Util.missingProperty("p", "p", reader),
                s = series ?: throw Util.missingProperty("s", "s", reader),
                sv = systemVersion!!,
                so = startOffset,
                ss = scaleSize
            )
        } else {
            // Takes the eight field types plus an int mask and the default-constructor marker.
            // This matches the signature Kotlin emits for a class with default parameters.
            val localConstructor = this.constructorCache ?: MHDeviceInfoBean::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, java.lang.Long.TYPE, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorCache = it
            }
            // Example: JSON with sv but no so or ss gives mask -33, so bits 6 and 7 remain set and
            // so and ss take 0L and 0.
            return localConstructor.newInstance(
                width ?: throw Util.missingProperty("w", "w", reader),
                height ?: throw Util.missingProperty("h", "h", reader),
                dpi ?: throw Util.missingProperty("d", "d", reader),
                product ?: throw Util.missingProperty("p", "p", reader),
                series ?: throw Util.missingProperty("s", "s", reader),
                systemVersion, startOffset, scaleSize, mask0, null
            )
        }
    }

    /**
     * A null value is rejected. Callers needing nullable output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MHDeviceInfoBean?) {
        value_ ?: run {
            error("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("w")
        intAdapter.toJson(writer, value_.w)
        writer.name("h")
        intAdapter.toJson(writer, value_.h)
        writer.name("d")
        intAdapter.toJson(writer, value_.d)
        writer.name("p")
        stringAdapter.toJson(writer, value_.p)
        writer.name("s")
        stringAdapter.toJson(writer, value_.s)
        writer.name("sv")
        stringAdapter.toJson(writer, value_.sv)
        writer.name("so")
        longAdapter.toJson(writer, value_.so)
        writer.name("ss")
        intAdapter.toJson(writer, value_.ss)
        writer.endObject()
    }

    /**
     * The capacity 38 is 21 characters of prefix, 16 of the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MHDeviceInfoBean").append(')')
    }
}
