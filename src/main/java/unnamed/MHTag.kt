package unnamed

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A tag that comics can carry (com.zenrevo.mhview.databean.room.tag.MHTagBean, table mh_tag).
 * Tag names are unique.
 */
@Parcelize
@Entity(tableName = "mh_tag", indices = [Index(value = ["name"], unique = true)])
data class MHTag(
    @JvmField var name: String,
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
) : Parcelable
