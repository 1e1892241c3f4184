package unnamed

import androidx.room.TypeConverter

/**
 * Room type converters (listed in MHDatabase's @TypeConverters): Warehouse, chapter and comic-state enums, stored by their int value.
 * A number that matches no constant reads as null, which the DAO code reports as an unexpected
 * NULL.
 */
object WarehouseConverters {
    @TypeConverter
    @JvmStatic
    fun toWarehouseType(value: Int): WarehouseType? = WarehouseType.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromWarehouseType(type: WarehouseType?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toChapterFormat(value: Int): ChapterFormat? = ChapterFormat.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromChapterFormat(type: ChapterFormat?): Int? = type?.value

    @TypeConverter
    @JvmStatic
    fun toRootState(value: Int): RootState? = RootState.entries.firstOrNull { it.value == value }

    @TypeConverter
    @JvmStatic
    fun fromRootState(type: RootState?): Int? = type?.value
}
