/*
 * Converts MHTabConfigBean to and from a JSON object with keys sortType and showTypeBean,
 * delegating each value to an adapter obtained from Moshi. Both keys are required and neither has
 * a default, so fromJson always builds through the plain constructor.
 */
package com.zenrevo.mhview.databean.config

import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.ComicListSortType

class MHTabConfigBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MHTabConfigBean>() {
    override fun fromJson(reader: JsonReader): MHTabConfigBean {
        var sortType: ComicListSortType? = null
        var showTypeBean: MHTabShowTypeBean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of names in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either key throws unexpectedNull immediately. An absent key is
                // reported only after the object ends.
                0 -> sortType = sortTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortType", "sortType", reader)
                1 -> showTypeBean = showTypeBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTypeBean", "showTypeBean", reader)
            }
        }
        reader.endObject()
        // If either field was never seen, missingProperty is thrown here.
        return MHTabConfigBean(
            sortType = sortType ?: throw Util.missingProperty("sortType", "sortType", reader),
            showTypeBean = showTypeBean ?: throw Util.missingProperty("showTypeBean", "showTypeBean", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MHTabConfigBean?) {
        // Null values are refused; wrap with nullSafe() to allow them.
        value_ ?: run {
            error("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sortType")
        sortTypeAdapter.toJson(writer, value_.sortType)
        writer.name("showTypeBean")
        showTypeBeanAdapter.toJson(writer, value_.showTypeBean)
        writer.endObject()
    }

    /**
     * 37 is the 21-character prefix, plus the 15-character class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MHTabConfigBean").append(')')
    }

    /**
     * These are initialized during construction, before any fromJson or toJson call can use them,
     * despite appearing after the methods.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortType", "showTypeBean")
    private val sortTypeAdapter: JsonAdapter<ComicListSortType> = moshi.adapter(ComicListSortType::class.java, emptySet(), "sortType")
    private val showTypeBeanAdapter: JsonAdapter<MHTabShowTypeBean> = moshi.adapter(MHTabShowTypeBean::class.java, emptySet(), "showTypeBean")
}
