/*
 * Converts MHViewConfigBean to and from a JSON object with two required nested objects, deviceInfo
 * and config. Each one is parsed or written by an adapter Moshi resolves for its type. Unknown
 * keys are skipped, a JSON null throws unexpectedNull, and an absent key throws missingProperty
 * once the object closes.
 */
package com.zenrevo.mhview.databean.config

import com.zenrevo.mhview.databean.room.config.MHConfigBean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MHViewConfigBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MHViewConfigBean>() {
    override fun fromJson(reader: JsonReader): MHViewConfigBean {
        var deviceInfo: MHDeviceInfoBean? = null
        var config: MHConfigBean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 maps to deviceInfo and branch 1 to config, following the order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Parsing of the nested object is handed off entirely to deviceInfoAdapter, so
                // errors inside it surface from that adapter.
                0 -> deviceInfo =
                    deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
                1 -> config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
            }
        }
        reader.endObject()
        return MHViewConfigBean(
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MHViewConfigBean?) {
        // A null value is rejected; use nullSafe() for nullable output.
        value_ ?: run {
            error("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceInfo")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.endObject()
    }

    /**
     * 38 is 21 characters of prefix, 16 of the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MHViewConfigBean").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo", "config")

    /**
     * Because MHDeviceInfoBean is annotated for code generation, Moshi looks up
     * MHDeviceInfoBeanJsonAdapter for it by name.
     */
    private val deviceInfoAdapter: JsonAdapter<MHDeviceInfoBean> =
        moshi.adapter(MHDeviceInfoBean::class.java, emptySet(), "deviceInfo")

    private val configAdapter: JsonAdapter<MHConfigBean> = moshi.adapter(MHConfigBean::class.java, emptySet(), "config")
}
