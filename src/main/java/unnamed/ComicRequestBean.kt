package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "request_bean" of a comic's cache page (ComicCacheFragment, via RequestItemsViewModel):
 * the comic's name and id, its warehouse, and whether its tab is hidden (names then show as "xxx").
 */
@Parcelize
class ComicRequestBean(
    @JvmField val name: String,
    @JvmField val id: Long,
    @JvmField val warehouseId: Long,
    @JvmField val hidden: Boolean,
) : Parcelable
