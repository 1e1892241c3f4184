package unnamed

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Where the reader last stopped in a comic (com.zenrevo.mhview.databean.room.history.MHHistoryBean,
 * table mh_history): one row a comic, keyed by root_id, replaced on every save. child_id has no
 * foreign key, so a deleted chapter leaves the row naming it.
 */
@Parcelize
@Entity(
    tableName = "mh_history",
    foreignKeys = [ForeignKey(entity = ComicCover::class, parentColumns = ["id"], childColumns = ["root_id"], onDelete = ForeignKey.CASCADE)]
)
data class ChapterFilter(
    @JvmField @PrimaryKey @ColumnInfo(name = "root_id") var rootId: Long,
    @JvmField @ColumnInfo(name = "child_id") var childId: Long,
    @JvmField var page: Int,
    @JvmField @ColumnInfo(name = "start_loc") var startLoc: Int,
    @JvmField var date: Long,
    @JvmField @ColumnInfo(name = "append_info") var appendInfo: String? = null,
) : Parcelable
