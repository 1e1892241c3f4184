/*
 * Converts MHConfigBean objects to and from JSON objects with Moshi, one key per constructor
 * property, with the key "id" holding configId. Reading walks the object once. Each key is matched
 * by index against a fixed option table, its value is decoded by a per-type delegate adapter, and
 * a bit is cleared in one of two presence masks. After the object ends, the masks decide whether
 * the bean is built with its plain constructor or with a default-argument constructor found by
 * reflection and cached. Writing emits every property in the same key order, and all delegate
 * adapters are created once, when the adapter itself is constructed.
 */
package com.zenrevo.mhview.databean.room.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import unnamed.ClickFlipType
import unnamed.TrimType
import unnamed.ReadBackgroundType
import unnamed.ScaleType2
import unnamed.ScrollType
import unnamed.SplitType
import unnamed.AutoFlipLengthType
import unnamed.DeviceOrientationsType
import unnamed.DoublePageReadType
import unnamed.DoublePageShowType
import unnamed.ImageReadScaleType

/**
 * Needs a Moshi instance at construction because every delegate adapter below is resolved from it
 * in the property initializers, so any lookup failure shows up when this adapter is created rather
 * than on the first fromJson call.
 */
class MHConfigBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MHConfigBean>() {

    /**
     * The position of each key here is the index that selectName returns in fromJson, so the when
     * branches 0 through 44 depend on this exact order; inserting a key shifts every later index
     * and its mask bit. Indices 0 to 31 use _mask0 and 32 to 44 use _mask1, 45 keys in all. The
     * last key, "id", is read into and written from configId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "isDefault", "isDefaultH", "scrollingType", "splitType", "flipSensitivity",
        "isDoubleScale", "doubleTapHScaleType", "doubleTapVScaleType", "doubleTapScaleFactor", "isLongPressScale",
        "longPressScaleType", "longPressScaleFactor", "longPressScaleScrollFactor", "isPageShow", "isEverBright",
        "beginPreLoad", "endPreLoad", "maxFling", "isTrimImage", "trimType", "trimFactor", "isTrimNoH", "isTrimSafe",
        "isVolumeKeyFlip", "isOtherDeviceFlip", "clickFlipType", "isClickFlipSwitch", "isStartReadShowClickFlipTip",
        "autoFlipLengthType", "isFlipAnimation", "isRealSize", "deviceOrientationsType", "imageHorizontalMargin",
        "readBackgroundType", "isFastEpub", "isImageARGBColor", "pdfLoadSizeOffset", "flipAnimationTimeOffset",
        "imageReadScaleType", "doublePageShowType", "doublePageReadType", "skipEmptyPage", "isFileChildLoadAllImage",
        "id",
    )

    /**
     * Reads and writes the name string and serves no other property.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * One Boolean adapter serves every Boolean property in both directions; "isDefault" is only
     * the field label passed to Moshi for this lookup. A JSON null for any of these keys is
     * rejected rather than turned into false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")
    private val scrollingTypeAdapter: JsonAdapter<ScrollType> = moshi.adapter(ScrollType::class.java, emptySet(), "scrollingType")
    private val splitTypeAdapter: JsonAdapter<SplitType> = moshi.adapter(SplitType::class.java, emptySet(), "splitType")
    /**
     * Shared by all seven BigDecimal properties: flipSensitivity, doubleTapScaleFactor,
     * longPressScaleFactor, beginPreLoad, endPreLoad, maxFling and trimFactor.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "flipSensitivity")
    /**
     * Shared by the three ScaleType2 properties: the horizontal and vertical double-tap types and
     * longPressScaleType.
     */
    private val scaleTypeAdapter: JsonAdapter<ScaleType2> = moshi.adapter(ScaleType2::class.java, emptySet(), "doubleTapHScaleType")
    /**
     * Shared by the five Int properties longPressScaleScrollFactor, imageHorizontalMargin,
     * pdfLoadSizeOffset, flipAnimationTimeOffset and skipEmptyPage; the label is just the first
     * key that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "longPressScaleScrollFactor")
    private val trimTypeAdapter: JsonAdapter<TrimType> = moshi.adapter(TrimType::class.java, emptySet(), "trimType")
    private val clickFlipTypeAdapter: JsonAdapter<ClickFlipType> = moshi.adapter(ClickFlipType::class.java, emptySet(), "clickFlipType")
    private val autoFlipLengthTypeAdapter: JsonAdapter<AutoFlipLengthType> = moshi.adapter(AutoFlipLengthType::class.java, emptySet(), "autoFlipLengthType")
    private val deviceOrientationsTypeAdapter: JsonAdapter<DeviceOrientationsType> = moshi.adapter(DeviceOrientationsType::class.java, emptySet(), "deviceOrientationsType")
    private val readBackgroundTypeAdapter: JsonAdapter<ReadBackgroundType> = moshi.adapter(ReadBackgroundType::class.java, emptySet(), "readBackgroundType")
    /**
     * setOf() and emptySet() both give an empty annotation set, so these three lookups behave like
     * the others.
     */
    private val imageReadScaleTypeAdapter: JsonAdapter<ImageReadScaleType> = moshi.adapter(ImageReadScaleType::class.java, setOf(), "imageReadScaleType")
    private val doublePageShowTypeAdapter: JsonAdapter<DoublePageShowType> = moshi.adapter(DoublePageShowType::class.java, setOf(), "doublePageShowType")
    private val doublePageReadTypeAdapter: JsonAdapter<DoublePageReadType> = moshi.adapter(DoublePageReadType::class.java, setOf(), "doublePageReadType")
    /**
     * The only Long property; it reads the JSON key "id" and writes configId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")


    /**
     * Caches the default-argument constructor, which is looked up only when a parse lacks some
     * key, so later such parses skip the reflection call. Volatile makes a constructor stored by
     * one thread visible to others. Two threads racing on the first lookup each find an equivalent
     * constructor, and the later write replaces the earlier one. Its parameter list is the 45
     * property types, then two Int masks, then Moshi's default-constructor marker type.
     */
    @Volatile
    private var constructorRef: Constructor<MHConfigBean>? = null

    /**
     * Reads one JSON object into a bean. A key may be absent, in which case its local keeps the
     * placeholder below and its mask bit stays set. A present key whose value is JSON null throws.
     * Only name is checked for absence, by Util.missingProperty when the bean is built. Unknown
     * keys are skipped. A repeated key overwrites the earlier value and clears the same bit again,
     * which changes nothing.
     */
    override fun fromJson(reader: JsonReader): MHConfigBean {

        // Primitive locals start at false, 0 or 0L and reference locals at null. These
        // placeholders reach a constructor only when their key is absent, and then the set mask
        // bit makes the default-argument constructor ignore them.
        var isDefault = false
        var isDefaultH = false
        var scrollingType: ScrollType? = null
        var splitType: SplitType? = null
        var flipSensitivity: BigDecimal? = null
        var isDoubleScale = false
        var doubleTapHScaleType: ScaleType2? = null
        var doubleTapVScaleType: ScaleType2? = null
        var doubleTapScaleFactor: BigDecimal? = null
        var isLongPressScale = false
        var longPressScaleType: ScaleType2? = null
        var longPressScaleFactor: BigDecimal? = null
        var longPressScaleScrollFactor = 0
        var isPageShow = false
        var isEverBright = false
        var beginPreLoad: BigDecimal? = null
        var endPreLoad: BigDecimal? = null
        var maxFling: BigDecimal? = null
        var isTrimImage = false
        var trimType: TrimType? = null
        var trimFactor: BigDecimal? = null
        var isTrimNoH = false
        var isTrimSafe = false
        var isVolumeKeyFlip = false
        var isOtherDeviceFlip = false
        var clickFlipType: ClickFlipType? = null
        var isClickFlipSwitch = false
        var isStartReadShowClickFlipTip = false
        var autoFlipLengthType: AutoFlipLengthType? = null
        var isFlipAnimation = false
        var isRealSize = false
        var deviceOrientationsType: DeviceOrientationsType? = null
        var imageHorizontalMargin = 0
        var readBackgroundType: ReadBackgroundType? = null
        var isFastEpub = false
        var isImageARGBColor = false
        var pdfLoadSizeOffset = 0
        var flipAnimationTimeOffset = 0
        var imageReadScaleType: ImageReadScaleType? = null
        var doublePageShowType: DoublePageShowType? = null
        var doublePageReadType: DoublePageReadType? = null
        // skipEmptyPage is an Int, not a Boolean, so it goes through intAdapter and its
        // placeholder is 0.
        var skipEmptyPage: Int = 0
        var isFileChildLoadAllImage: Boolean = false
        // Left at 0L when "id" is absent; on the fallback path that placeholder is ignored because
        // bit 12 of _mask1 is still set.
        var id: Long = 0L


        // Kept apart from the masked properties because no branch clears a bit for it; its absence
        // is reported only when the bean is built.
        var name: String? = null
        // A cleared bit marks a property that was present in the JSON
        var _mask0 = -1
        // Bit i of _mask0 stands for option index i, and bit n of this mask for index 32 + n.
        // Starting both at -1 makes every property count as absent until its key is read. Only the
        // low 13 bits of this mask are ever cleared.
        var _mask1 = -1
        // Throws unless the next token starts an object, so a top-level array or null never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched key and returns its index in options; for a key not in
            // the table it returns -1 and leaves the name unread, which is why that branch must
            // call skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike every other branch, this one clears no mask bit, so bit 0 of _mask0
                    // stays set through the whole parse.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                1 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDefault",
                        "isDefault",
                        reader
                    )
                    // Bit i of _mask0 matches option index i, so isDefault at index 1 clears 0x02;
                    // and-ing with the inverted bit leaves all other bits as they were.
                    _mask0 = _mask0 and 0x02.inv()
                }

                2 -> {
                    isDefaultH = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDefaultH",
                        "isDefaultH",
                        reader
                    )
                    _mask0 = _mask0 and 0x04.inv()
                }

                3 -> {
                    scrollingType = scrollingTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scrollingType",
                        "scrollingType",
                        reader
                    )
                    // Which JSON values count as a ScrollType is left entirely to the delegate
                    // adapter; only a null result is handled here.
                    _mask0 = _mask0 and 0x08.inv()
                }

                4 -> {
                    splitType = splitTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "splitType",
                        "splitType",
                        reader
                    )
                    _mask0 = _mask0 and 0x10.inv()
                }

                5 -> {
                    flipSensitivity = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "flipSensitivity",
                        "flipSensitivity",
                        reader
                    )
                    _mask0 = _mask0 and 0x20.inv()
                }

                6 -> {
                    isDoubleScale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDoubleScale",
                        "isDoubleScale",
                        reader
                    )
                    _mask0 = _mask0 and 0x40.inv()
                }

                7 -> {
                    doubleTapHScaleType = scaleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doubleTapHScaleType",
                        "doubleTapHScaleType",
                        reader
                    )
                    _mask0 = _mask0 and 0x80.inv()
                }

                8 -> {
                    doubleTapVScaleType = scaleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doubleTapVScaleType",
                        "doubleTapVScaleType",
                        reader
                    )
                    _mask0 = _mask0 and 0x100.inv()
                }

                9 -> {
                    doubleTapScaleFactor = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doubleTapScaleFactor",
                        "doubleTapScaleFactor",
                        reader
                    )
                    _mask0 = _mask0 and 0x200.inv()
                }

                10 -> {
                    isLongPressScale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLongPressScale",
                        "isLongPressScale",
                        reader
                    )
                    _mask0 = _mask0 and 0x400.inv()
                }

                11 -> {
                    longPressScaleType = scaleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longPressScaleType",
                        "longPressScaleType",
                        reader
                    )
                    _mask0 = _mask0 and 0x800.inv()
                }

                12 -> {
                    longPressScaleFactor = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longPressScaleFactor",
                        "longPressScaleFactor",
                        reader
                    )
                    _mask0 = _mask0 and 0x1000.inv()
                }

                13 -> {
                    longPressScaleScrollFactor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longPressScaleScrollFactor",
                        "longPressScaleScrollFactor",
                        reader,
                    )
                    _mask0 = _mask0 and 0x2000.inv()
                }

                14 -> {
                    isPageShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPageShow",
                        "isPageShow",
                        reader
                    )
                    _mask0 = _mask0 and 0x4000.inv()
                }

                15 -> {
                    isEverBright = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEverBright",
                        "isEverBright",
                        reader
                    )
                    _mask0 = _mask0 and 0x8000.inv()
                }

                16 -> {
                    beginPreLoad = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "beginPreLoad",
                        "beginPreLoad",
                        reader
                    )
                    _mask0 = _mask0 and 0x10000.inv()
                }

                17 -> {
                    endPreLoad = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endPreLoad",
                        "endPreLoad",
                        reader
                    )
                    _mask0 = _mask0 and 0x20000.inv()
                }

                18 -> {
                    maxFling = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxFling",
                        "maxFling",
                        reader
                    )
                    _mask0 = _mask0 and 0x40000.inv()
                }

                19 -> {
                    isTrimImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTrimImage",
                        "isTrimImage",
                        reader
                    )
                    _mask0 = _mask0 and 0x80000.inv()
                }

                20 -> {
                    trimType = trimTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trimType",
                        "trimType",
                        reader
                    )
                    _mask0 = _mask0 and 0x100000.inv()
                }

                21 -> {
                    trimFactor = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trimFactor",
                        "trimFactor",
                        reader
                    )
                    _mask0 = _mask0 and 0x200000.inv()
                }

                22 -> {
                    isTrimNoH = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTrimNoH",
                        "isTrimNoH",
                        reader
                    )
                    _mask0 = _mask0 and 0x400000.inv()
                }

                23 -> {
                    isTrimSafe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTrimSafe",
                        "isTrimSafe",
                        reader
                    )
                    _mask0 = _mask0 and 0x800000.inv()
                }

                24 -> {
                    isVolumeKeyFlip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isVolumeKeyFlip",
                        "isVolumeKeyFlip",
                        reader
                    )
                    _mask0 = _mask0 and 0x1000000.inv()
                }

                25 -> {
                    isOtherDeviceFlip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOtherDeviceFlip",
                        "isOtherDeviceFlip",
                        reader
                    )
                    _mask0 = _mask0 and 0x2000000.inv()
                }

                26 -> {
                    clickFlipType = clickFlipTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clickFlipType",
                        "clickFlipType",
                        reader
                    )
                    _mask0 = _mask0 and 0x4000000.inv()
                }

                27 -> {
                    isClickFlipSwitch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isClickFlipSwitch",
                        "isClickFlipSwitch",
                        reader
                    )
                    _mask0 = _mask0 and 0x8000000.inv()
                }

                28 -> {
                    isStartReadShowClickFlipTip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isStartReadShowClickFlipTip",
                        "isStartReadShowClickFlipTip",
                        reader
                    )
                    _mask0 = _mask0 and 0x10000000.inv()
                }

                29 -> {
                    autoFlipLengthType = autoFlipLengthTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autoFlipLengthType",
                        "autoFlipLengthType",
                        reader
                    )
                    _mask0 = _mask0 and 0x20000000.inv()
                }

                30 -> {
                    isFlipAnimation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFlipAnimation",
                        "isFlipAnimation",
                        reader
                    )
                    _mask0 = _mask0 and 0x40000000.inv()
                }

                31 -> {
                    isRealSize = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRealSize",
                        "isRealSize",
                        reader
                    )
                    // Index 31 is the sign bit, so Int.MIN_VALUE (0x80000000) is its mask. With
                    // this branch all 32 bits of _mask0 are in use, and the next index moves to
                    // _mask1.
                    _mask0 = _mask0 and Int.MIN_VALUE.inv()
                }

                32 -> {
                    deviceOrientationsType = deviceOrientationsTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceOrientationsType",
                        "deviceOrientationsType",
                        reader
                    )
                    // Index 32 restarts at bit 0 of _mask1, so deviceOrientationsType clears 0x01;
                    // in general index 32 + n clears bit n.
                    _mask1 = _mask1 and 0x01.inv()
                }

                33 -> {
                    imageHorizontalMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageHorizontalMargin",
                        "imageHorizontalMargin",
                        reader
                    )
                    _mask1 = _mask1 and 0x02.inv()
                }

                34 -> {
                    readBackgroundType = readBackgroundTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readBackgroundType",
                        "readBackgroundType",
                        reader
                    )
                    _mask1 = _mask1 and 0x04.inv()
                }

                35 -> {
                    isFastEpub = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFastEpub",
                        "isFastEpub",
                        reader
                    )
                    _mask1 = _mask1 and 0x08.inv()
                }

                36 -> {
                    isImageARGBColor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isImageARGBColor",
                        "isImageARGBColor",
                        reader
                    )
                    _mask1 = _mask1 and 0x10.inv()
                }

                37 -> {
                    pdfLoadSizeOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pdfLoadSizeOffset",
                        "pdfLoadSizeOffset",
                        reader
                    )
                    _mask1 = _mask1 and 0x20.inv()
                }

                38 -> {
                    flipAnimationTimeOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "flipAnimationTimeOffset",
                        "flipAnimationTimeOffset",
                        reader
                    )
                    _mask1 = _mask1 and 0x40.inv()
                }

                39 -> {
                    imageReadScaleType = imageReadScaleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageReadScaleType",
                        "imageReadScaleType",
                        reader
                    )
                    _mask1 = _mask1 and 0x80.inv()
                }

                40 -> {
                    doublePageShowType = doublePageShowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doublePageShowType",
                        "doublePageShowType",
                        reader
                    )
                    _mask1 = _mask1 and 0x100.inv()
                }

                41 -> {
                    doublePageReadType = doublePageReadTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doublePageReadType",
                        "doublePageReadType",
                        reader
                    )
                    _mask1 = _mask1 and 0x200.inv()
                }

                42 -> {
                    skipEmptyPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "skipEmptyPage",
                        "skipEmptyPage",
                        reader
                    )
                    _mask1 = _mask1 and 0x400.inv()
                }

                43 -> {
                    // Same pattern as the other branches written on one line: index 43 is bit 11
                    // of _mask1, hence 0x800.
                    isFileChildLoadAllImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFileChildLoadAllImage","isFileChildLoadAllImage",reader)
                    _mask1 = _mask1 and 0x800.inv()
                }

                44 -> {
                    // The JSON key is "id", but the value becomes the configId argument of the
                    // bean.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // Bit 12 of _mask1, the highest bit any branch clears.
                    _mask1 = _mask1 and 0x1000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array whole, so an unknown key with a
                    // structured value does not throw the loop out of step.
                    reader.skipValue()
                }
            }
        }
        // From here the two masks pick the construction path. They equal 0x01 and -8192 only when
        // every key except name was present. Otherwise the bean goes through the cached
        // default-argument constructor, which receives the placeholders, _mask0, _mask1 and a null
        // marker, and uses the bean's declared default for each parameter whose bit is still set.
        reader.endObject()


        // Every defaulted property was present: the primary constructor can be used directly
        if (_mask0 == 0x01 && _mask1 == -8192) {
            // _mask0 is 0x01 here because bits 1 to 31 were cleared and bit 0 never is. _mask1 is
            // -8192, which is -1 with the low 13 bits cleared (0xFFFFE000), one bit each for
            // indices 32 to 44. Every present key was given a non-null value or threw, so each !!
            // below holds. Name can still be missing and then raises Util.missingProperty.
            // Example: JSON lacking only skipEmptyPage leaves bit 10 set, so _mask1 is -8192 +
            // 1024 = -7168 and this path is skipped.
            return MHConfigBean(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isDefault = isDefault,
                isDefaultH = isDefaultH,
                scrollingType = scrollingType!!,
                splitType = splitType!!,
                flipSensitivity = flipSensitivity!!,
                isDoubleScale = isDoubleScale,
                doubleTapHScaleType = doubleTapHScaleType!!,
                doubleTapVScaleType = doubleTapVScaleType!!,
                doubleTapScaleFactor = doubleTapScaleFactor!!,
                isLongPressScale = isLongPressScale,
                longPressScaleType = longPressScaleType!!,
                longPressScaleFactor = longPressScaleFactor!!,
                longPressScaleScrollFactor = longPressScaleScrollFactor,
                isPageShow = isPageShow,
                isEverBright = isEverBright,
                beginPreLoad = beginPreLoad!!,
                endPreLoad = endPreLoad!!,
                maxFling = maxFling!!,
                isTrimImage = isTrimImage,
                trimType = trimType!!,
                trimFactor = trimFactor!!,
                isTrimNoH = isTrimNoH,
                isTrimSafe = isTrimSafe,
                isVolumeKeyFlip = isVolumeKeyFlip,
                isOtherDeviceFlip = isOtherDeviceFlip,
                clickFlipType = clickFlipType!!,
                isClickFlipSwitch = isClickFlipSwitch,
                isStartReadShowClickFlipTip = isStartReadShowClickFlipTip,
                autoFlipLengthType = autoFlipLengthType!!,
                isFlipAnimation = isFlipAnimation,
                isRealSize = isRealSize,
                deviceOrientationsType = deviceOrientationsType!!,
                imageHorizontalMargin = imageHorizontalMargin,
                readBackgroundType = readBackgroundType!!,
                isFastEpub = isFastEpub,
                isImageARGBColor = isImageARGBColor,
                pdfLoadSizeOffset = pdfLoadSizeOffset,
                flipAnimationTimeOffset = flipAnimationTimeOffset,
                imageReadScaleType = imageReadScaleType!!,
                doublePageShowType = doublePageShowType!!,
                doublePageReadType = doublePageReadType!!,
                skipEmptyPage = skipEmptyPage,
                isFileChildLoadAllImage = isFileChildLoadAllImage,
                configId = id,
            )
        }


        // Some properties were absent: use the synthetic defaults constructor with the presence masks
        return (constructorRef ?: MHConfigBean::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ScrollType::class.java,
            SplitType::class.java,
            BigDecimal::class.java,
            Boolean::class.javaPrimitiveType,
            ScaleType2::class.java,
            ScaleType2::class.java,
            BigDecimal::class.java,
            Boolean::class.javaPrimitiveType,
            ScaleType2::class.java,
            BigDecimal::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            BigDecimal::class.java,
            BigDecimal::class.java,
            BigDecimal::class.java,
            Boolean::class.javaPrimitiveType,
            TrimType::class.java,
            BigDecimal::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            ClickFlipType::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            AutoFlipLengthType::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            DeviceOrientationsType::class.java,
            Int::class.javaPrimitiveType,
            ReadBackgroundType::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            ImageReadScaleType::class.java,
            DoublePageShowType::class.java,
            DoublePageReadType::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }).newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            isDefault,
            isDefaultH,
            scrollingType,
            splitType,
            flipSensitivity,
            isDoubleScale,
            doubleTapHScaleType,
            doubleTapVScaleType,
            doubleTapScaleFactor,
            isLongPressScale,
            longPressScaleType,
            longPressScaleFactor,
            longPressScaleScrollFactor,
            isPageShow,
            isEverBright,
            beginPreLoad,
            endPreLoad,
            maxFling,
            isTrimImage,
            trimType,
            trimFactor,
            isTrimNoH,
            isTrimSafe,
            isVolumeKeyFlip,
            isOtherDeviceFlip,
            clickFlipType,
            isClickFlipSwitch,
            isStartReadShowClickFlipTip,
            autoFlipLengthType,
            isFlipAnimation,
            isRealSize,
            deviceOrientationsType,
            imageHorizontalMargin,
            readBackgroundType,
            isFastEpub,
            isImageARGBColor,
            pdfLoadSizeOffset,
            flipAnimationTimeOffset,
            imageReadScaleType,
            doublePageShowType,
            doublePageReadType,
            skipEmptyPage,
            isFileChildLoadAllImage,
            id,
            _mask0,
            _mask1,
            null
        )

    }

    /**
     * Writes every property of the bean in the key order of the options table, with no key left
     * out even when its value equals a default. Output read back by fromJson therefore has every
     * key present, and the masks reach the plain-constructor values.
     */
    override fun toJson(writer: JsonWriter, value: MHConfigBean?) {

        // A null bean is refused with a NullPointerException instead of being written as JSON
        // null; callers that want null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property below is written as a name call followed by its delegate's toJson, and the
        // writer requires that name-then-value order for every pair.
        writer.beginObject()


        // Key strings here are written out by hand and must match the options table for fromJson
        // to find them. A misspelt key would be skipped as unknown on reading, and the property
        // would fall back to its default.
        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)

        writer.name("isDefaultH")
        booleanAdapter.toJson(writer, value.isDefaultH)

        writer.name("scrollingType")
        scrollingTypeAdapter.toJson(writer, value.scrollingType)

        writer.name("splitType")
        splitTypeAdapter.toJson(writer, value.splitType)

        writer.name("flipSensitivity")
        bigDecimalAdapter.toJson(writer, value.flipSensitivity)

        writer.name("isDoubleScale")
        booleanAdapter.toJson(writer, value.isDoubleScale)

        writer.name("doubleTapHScaleType")
        scaleTypeAdapter.toJson(writer, value.doubleTapHScaleType)

        writer.name("doubleTapVScaleType")
        scaleTypeAdapter.toJson(writer, value.doubleTapVScaleType)

        writer.name("doubleTapScaleFactor")
        bigDecimalAdapter.toJson(writer, value.doubleTapScaleFactor)

        writer.name("isLongPressScale")
        booleanAdapter.toJson(writer, value.isLongPressScale)

        writer.name("longPressScaleType")
        scaleTypeAdapter.toJson(writer, value.longPressScaleType)

        writer.name("longPressScaleFactor")
        bigDecimalAdapter.toJson(writer, value.longPressScaleFactor)

        writer.name("longPressScaleScrollFactor")
        intAdapter.toJson(writer, value.longPressScaleScrollFactor)

        writer.name("isPageShow")
        booleanAdapter.toJson(writer, value.isPageShow)

        writer.name("isEverBright")
        booleanAdapter.toJson(writer, value.isEverBright)

        writer.name("beginPreLoad")
        bigDecimalAdapter.toJson(writer, value.beginPreLoad)

        writer.name("endPreLoad")
        bigDecimalAdapter.toJson(writer, value.endPreLoad)

        writer.name("maxFling")
        bigDecimalAdapter.toJson(writer, value.maxFling)

        writer.name("isTrimImage")
        booleanAdapter.toJson(writer, value.isTrimImage)

        writer.name("trimType")
        trimTypeAdapter.toJson(writer, value.trimType)

        writer.name("trimFactor")
        bigDecimalAdapter.toJson(writer, value.trimFactor)

        writer.name("isTrimNoH")
        booleanAdapter.toJson(writer, value.isTrimNoH)

        writer.name("isTrimSafe")
        booleanAdapter.toJson(writer, value.isTrimSafe)

        writer.name("isVolumeKeyFlip")
        booleanAdapter.toJson(writer, value.isVolumeKeyFlip)

        writer.name("isOtherDeviceFlip")
        booleanAdapter.toJson(writer, value.isOtherDeviceFlip)

        writer.name("clickFlipType")
        clickFlipTypeAdapter.toJson(writer, value.clickFlipType)

        writer.name("isClickFlipSwitch")
        booleanAdapter.toJson(writer, value.isClickFlipSwitch)

        writer.name("isStartReadShowClickFlipTip")
        booleanAdapter.toJson(writer, value.isStartReadShowClickFlipTip)

        writer.name("autoFlipLengthType")
        autoFlipLengthTypeAdapter.toJson(writer, value.autoFlipLengthType)

        writer.name("isFlipAnimation")
        booleanAdapter.toJson(writer, value.isFlipAnimation)

        writer.name("isRealSize")
        booleanAdapter.toJson(writer, value.isRealSize)

        writer.name("deviceOrientationsType")
        deviceOrientationsTypeAdapter.toJson(writer, value.deviceOrientationsType)

        writer.name("imageHorizontalMargin")
        intAdapter.toJson(writer, value.imageHorizontalMargin)

        writer.name("readBackgroundType")
        readBackgroundTypeAdapter.toJson(writer, value.readBackgroundType)

        writer.name("isFastEpub")
        booleanAdapter.toJson(writer, value.isFastEpub)

        writer.name("isImageARGBColor")
        booleanAdapter.toJson(writer, value.isImageARGBColor)

        writer.name("pdfLoadSizeOffset")
        intAdapter.toJson(writer, value.pdfLoadSizeOffset)

        writer.name("flipAnimationTimeOffset")
        intAdapter.toJson(writer, value.flipAnimationTimeOffset)

        writer.name("imageReadScaleType")
        imageReadScaleTypeAdapter.toJson(writer, value.imageReadScaleType)

        writer.name("doublePageShowType")
        doublePageShowTypeAdapter.toJson(writer, value.doublePageShowType)

        writer.name("doublePageReadType")
        doublePageReadTypeAdapter.toJson(writer, value.doublePageReadType)

        writer.name("skipEmptyPage")
        // Written as a number, since skipEmptyPage is an Int.
        intAdapter.toJson(writer, value.skipEmptyPage)

        writer.name("isFileChildLoadAllImage")
        booleanAdapter.toJson(writer, value.isFileChildLoadAllImage)

        // configId is written under the key "id", matching option index 44 in fromJson.
        writer.name("id")
        longAdapter.toJson(writer, value.configId)

        // Closes the object opened at the top; it is reached only if no delegate threw, so a
        // failed write leaves the object open in the writer.
        writer.endObject()

    }


    /**
     * Fixed label returned when the adapter itself is printed; it has no effect on reading or
     * writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MHConfigBean)"


}
