/*
 * Moshi adapter for MHTabShowTypeBean that uses the property names as JSON keys. fromJson reads
 * known keys into local variables and clears one mask bit for each optional property it reads. At
 * the end it calls the primary constructor when all six optional properties appeared; otherwise it
 * hands the mask to the reflective default-argument constructor so missing properties get their
 * Kotlin defaults. One Boolean adapter serves the three flags and one SizeType adapter serves the
 * three size fields. toJson writes all seven keys in a fixed order.
 */
package com.zenrevo.mhview.databean.other

import java.lang.reflect.Constructor

import unnamed.ComicListShowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.SizeType
import com.squareup.moshi.internal.Util

class MHTabShowTypeBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MHTabShowTypeBean>() {
  /**
   * The case numbers in fromJson are indexes into this list, so reordering it would send values to
   * the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showType",
      "isShowCardBackground", "isOnlyShowCover", "comicNameSize", "isNameDoubleLine",
      "listHPadding", "listVPadding")

  private val showTypeAdapter: JsonAdapter<ComicListShowType> =
      moshi.adapter(ComicListShowType::class.java, emptySet(), "showType")

  /**
   * Shared by isShowCardBackground, isOnlyShowCover and isNameDoubleLine; the name argument only
   * labels the first.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isShowCardBackground")

  /**
   * Also reused for listHPadding and listVPadding, which have the same SizeType type.
   */
  private val comicNameSizeAdapter: JsonAdapter<SizeType> = moshi.adapter(SizeType::class.java,
      emptySet(), "comicNameSize")

  @Volatile
  private var constructorCache: Constructor<MHTabShowTypeBean>? = null

  override fun fromJson(reader: JsonReader): MHTabShowTypeBean? {
    var showType: ComicListShowType? = null
    // These placeholders reach the default constructor only while their mask bit is still set, and
    // there they are ignored, so a missing isShowCardBackground still ends up true.
    var isShowCardBackground: Boolean? = false
    var isOnlyShowCover: Boolean? = false
    var comicNameSize: SizeType? = null
    var isNameDoubleLine: Boolean? = false
    var listHPadding: SizeType? = null
    var listVPadding: SizeType? = null
    // Bit 0 stands for showType and is never cleared; bits 1 to 6 match the six defaulted
    // properties in order.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws for every key, even those with defaults, because none of
          // the properties is nullable.
          showType = showTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
              "showType", reader)
        }
        1 -> {
          isShowCardBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isShowCardBackground", "isShowCardBackground", reader)
          // Bit value 2 marks parameter index 1, and each later case doubles the value for the
          // next parameter.
          mask = mask and (mask and 2.inv())
        }
        2 -> {
          isOnlyShowCover = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isOnlyShowCover", "isOnlyShowCover", reader)
          mask = mask and (mask and 4.inv())
        }
        3 -> {
          comicNameSize = comicNameSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "comicNameSize", "comicNameSize", reader)
          mask = mask and (mask and 8.inv())
        }
        4 -> {
          isNameDoubleLine = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isNameDoubleLine", "isNameDoubleLine", reader)
          mask = mask and (mask and 16.inv())
        }
        5 -> {
          listHPadding = comicNameSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "listHPadding", "listHPadding", reader)
          mask = mask and (mask and 32.inv())
        }
        6 -> {
          listVPadding = comicNameSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "listVPadding", "listVPadding", reader)
          mask = mask and (mask and 64.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffff81 is -1 with bit values 2 through 64 cleared, so every optional key was read, as
    // when all seven keys are present.
    if (mask == 0xffffff81.toInt()) {
      return MHTabShowTypeBean(
        showType = showType ?: throw Util.missingProperty("showType", "showType", reader),
        isShowCardBackground = isShowCardBackground!!,
        isOnlyShowCover = isOnlyShowCover!!,
        comicNameSize = comicNameSize!!,
        isNameDoubleLine = isNameDoubleLine!!,
        listHPadding = listHPadding!!,
        listVPadding = listVPadding!!
      )
    } else {
      // For example, JSON with only showType and comicNameSize leaves the mask at 0xfffffff7, so
      // the synthetic constructor takes comicNameSize as given and uses defaults for the other
      // five properties.
      val localConstructor: Constructor<MHTabShowTypeBean> =
          this.constructorCache ?: MHTabShowTypeBean::class.java.getDeclaredConstructor(
          ComicListShowType::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, SizeType::class.java, Boolean::class.javaPrimitiveType,
          SizeType::class.java, SizeType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // A missing showType still throws missingProperty here, since it has no default.
      return localConstructor.newInstance(
          showType ?: throw Util.missingProperty("showType", "showType", reader),
          isShowCardBackground,
          isOnlyShowCover,
          comicNameSize,
          isNameDoubleLine,
          listHPadding,
          listVPadding,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MHTabShowTypeBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are written every time, so the output carries every field whatever the input
    // contained.
    writer.beginObject()
    writer.name("showType")
    showTypeAdapter.toJson(writer, value.showType)
    writer.name("isShowCardBackground")
    booleanAdapter.toJson(writer, value.isShowCardBackground)
    writer.name("isOnlyShowCover")
    booleanAdapter.toJson(writer, value.isOnlyShowCover)
    writer.name("comicNameSize")
    comicNameSizeAdapter.toJson(writer, value.comicNameSize)
    writer.name("isNameDoubleLine")
    booleanAdapter.toJson(writer, value.isNameDoubleLine)
    writer.name("listHPadding")
    comicNameSizeAdapter.toJson(writer, value.listHPadding)
    writer.name("listVPadding")
    comicNameSizeAdapter.toJson(writer, value.listVPadding)
    writer.endObject()
  }

  /**
   * The 39 passed to buildString is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("MHTabShowTypeBean").append(')')
  }
}
