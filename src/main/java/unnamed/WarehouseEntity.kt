package unnamed

import android.net.Uri
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One warehouse: a local folder or a WebDAV server whose comics are scanned into mh_root
 * (com.zenrevo.mhview.databean.room.warehouse.MHWarehouseBean). The columns, defaults, the unique
 * path index and the foreign key to mh_tab match the v30 schema in MHDatabaseOpenDelegate; a
 * change here needs a migration and a new identity hash there. Deleting the tab sets to_tab_id to
 * NULL; deleting the warehouse deletes its comics.
 */
@Parcelize
@Entity(
    tableName = "mh_warehouse",
    indices = [Index(value = ["path"], unique = true)],
    foreignKeys = [ForeignKey(entity = WarehouseItem::class, parentColumns = ["id"], childColumns = ["to_tab_id"], onDelete = ForeignKey.SET_NULL)]
)
data class WarehouseEntity(
    @JvmField var type: WarehouseType,
    @JvmField var path: Uri,
    @JvmField var name: String,
    @JvmField var coverName: String? = null,
    @JvmField @ColumnInfo(name = "to_tab_id") var toTabId: Long? = null,
    @JvmField @ColumnInfo(name = "user_name") var userName: String? = null,
    @JvmField var password: String? = null,
    @JvmField @ColumnInfo(name = "is_open") var isOpen: Boolean = true,
    @JvmField @ColumnInfo(name = "scan_date", defaultValue = "0") var scanDate: Long = 0,
    @JvmField @ColumnInfo(name = "create_version", defaultValue = "0") var createVersion: Int = 0,
    @JvmField @ColumnInfo(name = "thread_count", defaultValue = "4") var threadCount: Int = 4,
    @JvmField @ColumnInfo(name = "is_stream_read", defaultValue = "1") var isStreamRead: Boolean = true,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
