package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a comic list query (ComicQueryBuilder, RoomItemQuery kind 2): the comic, where it was
 * last read, the bookmark the row stands for (bookmark lists only) and the [tag] column, which
 * MhDataRepository sets to the query that produced the row.
 */
@Parcelize
data class ComicBundle(
    @JvmField var comic: ComicCover,
    @JvmField val history: ChapterFilter? = null,
    @JvmField val attachment: Attachment? = null,
    @JvmField var tag: String? = null,
) : Parcelable
