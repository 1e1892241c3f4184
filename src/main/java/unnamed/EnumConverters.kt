package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.room.TypeConverter
import com.zenrevo.mh_ark.R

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

    /** Opens the warehouse editor to add a warehouse at [location] (the picked folder, a WebDAV URL). */
    @JvmStatic
    fun openWarehouseEditor(navigator: NavController, type: WarehouseType, action: WarehouseAction, name: String, location: AlbumBean?) =
        openConfig(navigator, type, action, name, location, null, 0)

    /**
     * Opens the warehouse editor (warehouseManagerFragment) with its "request_bean"; managing passes
     * the stored [warehouse]. [mask] is the caller's default-argument mask.
     */
    @JvmStatic
    fun openConfig(navigator: NavController, type: WarehouseType, mode: WarehouseAction, name: String, location: AlbumBean?, warehouse: WarehouseEntity?, mask: Int) {
        navigator.navigate(R.id.warehouseManagerFragment, bundleOf("request_bean" to Request(type, mode, name, location, warehouse)))
    }
}
