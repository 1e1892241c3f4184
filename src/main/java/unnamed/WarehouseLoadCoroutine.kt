/*
 * Hands MhHelper.showLoading the fragment's context and a lambda that calls
 * warehouseActionCoroutine with the stored strings, item, checked state and position, all
 * unchanged.
 */
package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment

class WarehouseLoadCoroutine(
    val fragment: WarehouseManagerFragment,
    val str: String,
    val str2: String,
    val item: WarehouseItem?,
    val isChecked: Boolean,
    val position: Int
) {
    suspend fun run() {
        MhHelper.showLoading(
            fragment.requireContext(),
            { fragment.warehouseActionCoroutine(str, str2, item, isChecked, position) }
        )
    }
}
