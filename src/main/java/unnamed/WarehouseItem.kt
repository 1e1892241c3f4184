package unnamed

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

/**
 * One tab of the main screen (com.zenrevo.mhview.databean.room.tab.MHTabBean, table mh_tab): its
 * name (unique), how it is hidden, its sort order and how its comic list is shown. Comics point
 * at it through mh_root.tab_id, warehouses through to_tab_id.
 */
@Parcelize
@Entity(tableName = "mh_tab", indices = [Index(value = ["name"], unique = true)])
data class WarehouseItem(
    @JvmField var name: String,
    @JvmField @ColumnInfo(name = "hide_type") var hideType: TabHideType = TabHideType.NO,
    @JvmField @ColumnInfo(name = "hide_password") var hidePassword: String? = null,
    @JvmField @ColumnInfo(name = "is_quick_hide", defaultValue = "0") var isQuickHide: Boolean = false,
    @JvmField @ColumnInfo(name = "sort_type") var sortType: ComicListSortType = ComicListSortType.UPDATE_DOWN,
    @JvmField @ColumnInfo(name = "show_type") var showType: ComicListShowType = ComicListShowType.GRID_LARGE,
    @JvmField @ColumnInfo(name = "is_show_card_background", defaultValue = "1") var isShowCardBackground: Boolean = true,
    @JvmField @ColumnInfo(name = "is_only_show_cover", defaultValue = "0") var isOnlyShowCover: Boolean = false,
    @JvmField @ColumnInfo(name = "comic_name_size", defaultValue = "1") var comicNameSize: SizeType = SizeType.MEDIUM,
    @JvmField @ColumnInfo(name = "is_name_double_line", defaultValue = "0") var isNameDoubleLine: Boolean = false,
    @JvmField @ColumnInfo(name = "list_h_padding", defaultValue = "0") var listHPadding: SizeType = SizeType.SMALL,
    @JvmField @ColumnInfo(name = "list_v_padding", defaultValue = "0") var listVPadding: SizeType = SizeType.SMALL,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable {
    /** A built-in tab of the HOME list (MainDrawerViewModel.tabs): name, sort order and its fixed id. */
    @Ignore
    constructor(name: String, sortType: ComicListSortType, id: Long) :
        this(name, TabHideType.NO, null, false, sortType, ComicListShowType.GRID_LARGE, true, false, SizeType.MEDIUM, false, SizeType.SMALL, SizeType.SMALL, id)

    /** How the tab is locked (MainDrawerViewModel names it type). */
    @IgnoredOnParcel
    val type: TabHideType get() = hideType

    /** A quick-hide tab locks again once another tab is selected, so its unlock is not kept. */
    @IgnoredOnParcel
    val isCached: Boolean get() = isQuickHide

    /** Takes over the list display settings of a built-in tab's stored config. */
    fun applyShowType(bean: MHTabShowTypeBean) {
        showType = bean.showType
        isShowCardBackground = bean.isShowCardBackground
        isOnlyShowCover = bean.isOnlyShowCover
        comicNameSize = bean.comicNameSize
        isNameDoubleLine = bean.isNameDoubleLine
        listHPadding = bean.listHPadding
        listVPadding = bean.listVPadding
    }
}
