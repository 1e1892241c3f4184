package unnamed

import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment
import kotlinx.coroutines.launch

/**
 * The local warehouse menu's dialog answers (DeleteTask 5). Kind 0: remove confirmed
 * (removeWarehouseRoot: the folder's grant is released and the warehouse and its comics deleted).
 * Kind 1: "yes" to hiding the warehouse: it is turned off, so its comics leave the lists, as a tap
 * on its card does. Kind 2: "no": nothing changes.
 */
class WarehouseListener(
    private val fragment: LocWarehouseFragment,
    private val warehouse: WarehouseEntity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.viewLifecycleOwner.lifecycleScope.launch { removeWarehouseRoot(fragment, warehouse) }
            1 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                if (warehouse.isOpen && MhDataRepository.setWarehouseOpen(warehouse.id, false)) {
                    warehouse.isOpen = false
                    ConfigEvents.post(-1L, false)
                }
            }
        }
    }
}
