package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tab handed to a tab page as its "request_bean": HideTabFragment's tab (ComicRequestState), or
 * null for the tab rules dialog of TabListFragment.
 */
@Parcelize
data class ItemWithTab(val item: WarehouseItem?) : Parcelable
