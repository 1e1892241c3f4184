package unnamed

import android.net.Uri
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.parcelize.Parcelize

/**
 * One comic (a root folder or book file) found in a warehouse
 * (com.zenrevo.mhview.databean.room.mh.MHBean, table mh_root). Matches the v30 schema: deleting
 * the warehouse deletes the comic and, by cascade, its chapters, history, favourite and tag links;
 * deleting its reading config sets config_id to NULL. tab_id and h_config_id carry no constraint.
 * Rows with a state of 100 or more are in the middle of a scan and are hidden from lists.
 */
@Parcelize
@Entity(
    tableName = "mh_root",
    foreignKeys = [
        ForeignKey(entity = WarehouseEntity::class, parentColumns = ["id"], childColumns = ["warehouse_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = MHConfigBean::class, parentColumns = ["id"], childColumns = ["config_id"], onDelete = ForeignKey.SET_NULL),
    ]
)
data class ComicCover(
    @JvmField @ColumnInfo(name = "warehouse_id") var warehouseId: Long,
    @JvmField var state: RootState,
    @JvmField var uri: Uri,
    @JvmField var name: String,
    @JvmField @ColumnInfo(name = "sort_name") var sortName: String,
    @JvmField @ColumnInfo(name = "is_offprint") var isOffprint: Boolean,
    @JvmField var cover: MHBaseImageBean? = null,
    @JvmField @ColumnInfo(name = "update_date") var updateDate: Long = 0,
    @JvmField @ColumnInfo(name = "tab_id") var tabId: Long? = null,
    @JvmField @ColumnInfo(name = "added_tab_date") var addedTabDate: Long? = null,
    @JvmField @ColumnInfo(name = "config_id") var configId: Long? = null,
    @JvmField @ColumnInfo(name = "h_config_id") var hConfigId: Long? = null,
    @JvmField var summary: String? = null,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
