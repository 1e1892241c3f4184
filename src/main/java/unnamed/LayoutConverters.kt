package unnamed

import androidx.room.TypeConverter

/**
 * Room type converters (listed in MHDatabase's @TypeConverters): Reader layout enums, stored by their int value: scroll direction, image scale, orientation,
 * double-page display, background and the zoom centre (MHDataType.ScaleType).
 * A number that matches no constant reads as null, which the DAO code reports as an unexpected
 * NULL.
 */
object LayoutConverters {
    @TypeConverter
    @JvmStatic
    fun toScrollType(value: Int): ScrollType? = ScrollType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromScrollType(type: ScrollType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toImageReadScaleType(value: Int): ImageReadScaleType? = ImageReadScaleType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromImageReadScaleType(type: ImageReadScaleType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toDeviceOrientationsType(value: Int): DeviceOrientationsType? = DeviceOrientationsType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromDeviceOrientationsType(type: DeviceOrientationsType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toDoublePageShowType(value: Int): DoublePageShowType? = DoublePageShowType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromDoublePageShowType(type: DoublePageShowType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toReadBackgroundType(value: Int): ReadBackgroundType? = ReadBackgroundType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromReadBackgroundType(type: ReadBackgroundType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toScaleType(value: Int): ScaleType2? = ScaleType2.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromScaleType(type: ScaleType2?): Int? = type?.value
}
