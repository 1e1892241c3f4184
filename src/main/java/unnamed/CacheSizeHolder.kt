package unnamed

import android.net.Uri
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One chapter of a comic: a folder or book file below the comic's root
 * (com.zenrevo.mhview.databean.room.child.MHChildBean, table mh_child). The cache columns record
 * how much of the chapter the reader has cached and when that was last measured. Deleting the
 * comic deletes its chapters and, by cascade, their bookmarks.
 */
@Parcelize
@Entity(
    tableName = "mh_child",
    foreignKeys = [ForeignKey(entity = ComicCover::class, parentColumns = ["id"], childColumns = ["root_id"], onDelete = ForeignKey.CASCADE)]
)
data class CacheSizeHolder(
    @JvmField var type: ChapterFormat,
    @JvmField var path: Uri,
    @JvmField var name: String,
    @JvmField @ColumnInfo(name = "web_file_size") var webFileSize: Long? = null,
    @JvmField @ColumnInfo(name = "cache_file_size") var cacheFileSize: Long = 0,
    @JvmField @ColumnInfo(name = "cache_file_size_update_date") var cacheFileSizeUpdateDate: Long = 0,
    @JvmField @ColumnInfo(name = "append_info") var appendInfo: String? = null,
    @JvmField @ColumnInfo(name = "image_type_list") var imageTypeList: String? = null,
    @JvmField @ColumnInfo(name = "root_id") var rootId: Long = 0,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable

/** The scanners and the reader name a chapter row FileEntry. */
typealias FileEntry = CacheSizeHolder
