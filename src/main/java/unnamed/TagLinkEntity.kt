package unnamed

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Links a tag to a comic, with the tag's place among the comic's tags
 * (com.zenrevo.mhview.databean.room.tag.MHTagLinkBean, table mh_tag_link). A tag is linked to a
 * comic at most once; deleting either side deletes the link.
 */
@Parcelize
@Entity(
    tableName = "mh_tag_link",
    indices = [Index(value = ["tag_id", "comic_id"], unique = true)],
    foreignKeys = [
        ForeignKey(entity = MHTag::class, parentColumns = ["id"], childColumns = ["tag_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = ComicCover::class, parentColumns = ["id"], childColumns = ["comic_id"], onDelete = ForeignKey.CASCADE),
    ]
)
data class TagLinkEntity(
    @JvmField @ColumnInfo(name = "tag_id") var tagId: Long,
    @JvmField @ColumnInfo(name = "comic_id") var comicId: Long,
    @JvmField @ColumnInfo(name = "sort_id") var sortId: Int,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
