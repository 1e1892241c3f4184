package unnamed

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Room type converters (listed in MHDatabase's @TypeConverters): BigDecimal settings of mh_view_config (stored as TEXT, e.g. '1.5') and the flip, sort and
 * double-page enums (stored by their int value).
 * A number that matches no constant reads as null, which the DAO code reports as an unexpected
 * NULL.
 */
object DecimalAndEnumConverter {
    @TypeConverter
    @JvmStatic
    fun toBigDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

    /** toPlainString keeps the text exact and free of exponents, so '1.5' stays '1.5'. */
    @TypeConverter
    @JvmStatic
    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    @JvmStatic
    fun toAutoFlipLengthType(value: Int): AutoFlipLengthType? = AutoFlipLengthType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromAutoFlipLengthType(type: AutoFlipLengthType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toClickFlipType(value: Int): ClickFlipType? = ClickFlipType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromClickFlipType(type: ClickFlipType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toComicListSortType(value: Int): ComicListSortType? = ComicListSortType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromComicListSortType(type: ComicListSortType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toDoublePageReadType(value: Int): DoublePageReadType? = DoublePageReadType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromDoublePageReadType(type: DoublePageReadType?): Int? = type?.value
}
