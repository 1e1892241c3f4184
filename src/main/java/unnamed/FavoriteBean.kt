package unnamed

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A comic marked as favourite, and when (com.zenrevo.mhview.databean.room.favorite.MHFavoriteBean,
 * table mh_favorite). A comic is in the table once or not at all.
 */
@Parcelize
@Entity(
    tableName = "mh_favorite",
    foreignKeys = [ForeignKey(entity = ComicCover::class, parentColumns = ["id"], childColumns = ["root_id"], onDelete = ForeignKey.CASCADE)]
)
data class FavoriteBean(
    @JvmField @PrimaryKey @ColumnInfo(name = "root_id") var rootId: Long,
    @JvmField var date: Long,
) : Parcelable
