package unnamed

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the warehouse editor adds a new warehouse or changes one. */
enum class WarehouseAction { ADD, MANAGE }

/** Where a new warehouse is: the picked folder's tree URI, or a WebDAV URL with its account. */
@Parcelize
class AlbumBean(@JvmField val uri: Uri, @JvmField val account: WebDavAccount?) : Parcelable

/**
 * The warehouse editor's argument "request_bean": the warehouse type, add or manage, the name to
 * show, and the new location (add) or the stored warehouse (manage).
 */
@Parcelize
class Request(
    @JvmField val type: WarehouseType,
    @JvmField val mode: WarehouseAction,
    @JvmField val name: String,
    @JvmField val location: AlbumBean?,
    @JvmField val warehouse: WarehouseEntity?,
) : Parcelable {
    val kind: WarehouseAction get() = mode
    val status: WarehouseType get() = type
}
