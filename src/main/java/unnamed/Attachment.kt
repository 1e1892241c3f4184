package unnamed

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A bookmark: a page of a chapter, with the image shown there, an optional note and the date
 * (com.zenrevo.mhview.databean.room.bookmarks.MHBookMarksBean, table mh_bookmarks). The image is
 * unique over the whole table. Deleting the chapter deletes its bookmarks; root_id has no key.
 */
@Parcelize
@Entity(
    tableName = "mh_bookmarks",
    indices = [Index(value = ["image"], unique = true)],
    foreignKeys = [ForeignKey(entity = CacheSizeHolder::class, parentColumns = ["id"], childColumns = ["child_id"], onDelete = ForeignKey.CASCADE)]
)
data class Attachment(
    @JvmField var image: MHBaseImageBean,
    @JvmField @ColumnInfo(name = "root_id") var rootId: Long,
    @JvmField @ColumnInfo(name = "child_id") var childId: Long,
    @JvmField var page: Int,
    @JvmField @ColumnInfo(name = "start_loc") var startLoc: Int,
    @JvmField @ColumnInfo(name = "append_info") var appendInfo: String? = null,
    @JvmField var note: String? = null,
    @JvmField var date: Long = System.currentTimeMillis(),
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
