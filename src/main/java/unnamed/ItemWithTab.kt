package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tab handed to a tab page as its "request_bean": HideTabFragment's tab (ComicRequestState), or
 * null for the tab rules dialog of TabListFragment.
 */
@Parcelize
data class ItemWithTab @JvmOverloads constructor(val item: WarehouseItem?, val kind: ItemKind? = null, val tabIndex: Int? = null, val path: String? = null) : Parcelable {
    /** A request of [kind] for [item] (ActionDispatcher: CHECK_PASSWORD with the tab index and path). */
    constructor(kind: ItemKind, item: WarehouseItem?, tabIndex: Int?, path: String?) : this(item, kind, tabIndex, path)
}
