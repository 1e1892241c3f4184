/*
 * Moshi adapter that reads and writes MHChildAppendInfo under the keys n, v1, v2 and itl. fromJson
 * puts each key it finds into a local variable and uses a bit mask to track which optional keys it
 * saw. It then calls the primary constructor when both optional keys appeared, or else the
 * reflective default-argument constructor, so Kotlin defaults fill the gaps. toJson writes all
 * four keys in a fixed order. The reflective constructor is looked up once and kept in
 * constructorCache.
 */
package com.zenrevo.mhview.databean.other

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MHChildAppendInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MHChildAppendInfo>() {
  /**
   * The index of each name here is the case number matched in fromJson, so the order must stay n,
   * v1, v2, itl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "v1", "v2", "itl")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val value1Adapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "value1")

  private val value2Adapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "value2")

  private val imageTypeListAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageTypeList")

  @Volatile
  private var constructorCache: Constructor<MHChildAppendInfo>? = null

  override fun fromJson(reader: JsonReader): MHChildAppendInfo? {
    var name: String? = null
    var value1: Long? = null
    var value2: Long? = null
    var imageTypeList: String? = null
    // Every bit starts set, and a set bit tells the default constructor to use that parameter's
    // default. Only bit value 4 (v2) and bit value 8 (itl) are ever cleared, since n and v1 have
    // no defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated known key simply overwrites the value read before
      // it.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
        }
        1 -> {
          value1 = value1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("value1", "v1",
              reader)
        }
        2 -> {
          value2 = value2Adapter.fromJson(reader)
          // The bit is cleared even when v2 is an explicit JSON null, so a present null counts as
          // given rather than defaulted.
          mask = mask and (mask and 4.inv())
        }
        3 -> {
          imageTypeList = imageTypeListAdapter.fromJson(reader)
          mask = mask and (mask and 8.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bit values 4 and 8 cleared, meaning both v2 and itl were present, e.g.
    // {"n":"a","v1":1,"v2":2,"itl":"x"}. A missing n or v1 still throws missingProperty.
    if (mask == 0xfffffff3.toInt()) {
      return MHChildAppendInfo(
        name = name ?: throw Util.missingProperty("name", "n", reader),
        value1 = value1 ?: throw Util.missingProperty("value1", "v1", reader),
        value2 = value2,
        imageTypeList = imageTypeList
      )
    } else {
      // When, for example, only v2 was seen, the mask is 0xfffffffb. The synthetic constructor
      // receives that mask plus a marker, and the still-set bit value 8 makes it use itl's default
      // of null.
      val localConstructor: Constructor<MHChildAppendInfo> =
          this.constructorCache ?: MHChildAppendInfo::class.java.getDeclaredConstructor(
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                              .also { this.constructorCache = it }
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "n", reader),
          value1 ?: throw Util.missingProperty("value1", "v1", reader),
          value2,
          imageTypeList,
          mask,
          null
      )
    }
  }

  /**
   * Every key is written even when v2 or itl is null, and the null is left to those keys'
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value: MHChildAppendInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n")
    nameAdapter.toJson(writer, value.name)
    writer.name("v1")
    value1Adapter.toJson(writer, value.value1)
    writer.name("v2")
    value2Adapter.toJson(writer, value.value2)
    writer.name("itl")
    imageTypeListAdapter.toJson(writer, value.imageTypeList)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("MHChildAppendInfo").append(')')
  }
}
