/*
 * Runs one of three fragment methods, chosen by the view model state, and passes the page
 * arguments through unchanged. Kind 0 splits on status: status 0 calls insertCoverWarehouse, which
 * ignores the refresh flag and page index, and status 1 calls addWebdavWarehouse. Kind 1 calls
 * updateWarehouse for status 0 or 1. Any other ordinal throws NoWhenBranchMatchedException.
 */
package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment

suspend fun WarehouseManagerFragment.warehouseActionCoroutine(
    pageType: String,
    pageQuantity: String,
    isNavigatingForward: WarehouseItem?,
    isRefreshing: Boolean,
    currentPageIndex: Int
) {
    // 按当前状态的 kind 与 status 选择要执行的仓库操作
    val state = this.viewModel.state
    // Matching on ordinals ties each branch to the enum declaration order, so reordering the
    // constants changes which action runs.
    when (state.kind.ordinal) {
        0 -> {
            when (state.status.ordinal) {
                0 -> {
                    insertCoverWarehouse(pageType, pageQuantity, isNavigatingForward)
                }

                1 -> {
                    addWebdavWarehouse(
                        pageType,
                        pageQuantity,
                        isNavigatingForward,
                        isRefreshing,
                        currentPageIndex
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        1 -> {
            when (state.status.ordinal) {
                0, 1 -> {
                    updateWarehouse(
                        pageType,
                        pageQuantity,
                        isNavigatingForward,
                        isRefreshing,
                        currentPageIndex
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
