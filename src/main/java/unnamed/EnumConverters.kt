package unnamed

import androidx.room.TypeConverter

/**
 * Room type converters (listed in MHDatabase's @TypeConverters): Tab and list enums, stored by their int value: split and trim modes, how a tab is hidden, the
 * list sizes and show type.
 * A number that matches no constant reads as null, which the DAO code reports as an unexpected
 * NULL.
 */
object EnumConverters {
    @TypeConverter
    @JvmStatic
    fun toSplitType(value: Int): SplitType? = SplitType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromSplitType(type: SplitType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toTabHideType(value: Int): TabHideType? = TabHideType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromTabHideType(type: TabHideType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toTrimType(value: Int): TrimType? = TrimType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromTrimType(type: TrimType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toSizeType(value: Int): SizeType? = SizeType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromSizeType(type: SizeType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toComicListShowType(value: Int): ComicListShowType? = ComicListShowType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromComicListShowType(type: ComicListShowType?): Int? = type?.value
}
