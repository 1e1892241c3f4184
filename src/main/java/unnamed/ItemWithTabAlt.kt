package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The result of a HideTabFragment action: its kind, the warehouse item, an optional id and a value (the password). */
@Parcelize
data class ItemWithTabAlt(
    @JvmField val action: ItemKind,
    @JvmField val warehouseItem: WarehouseItem?,
    @JvmField val actionId: Int?,
    @JvmField val value: String?,
) : Parcelable
