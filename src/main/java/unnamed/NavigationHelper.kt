package unnamed

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mh_ark.R

/** The warehouse editor's way back to the warehouse lists. */
object NavigationHelper {
    @JvmStatic
    fun navigatorOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Back to the list of [warehouse]'s type, which shows the saved warehouse. */
    @JvmStatic
    fun openWarehouse(navigator: NavController, warehouse: WarehouseEntity) {
        val list = when (warehouse.type) {
            WarehouseType.LOCAL -> R.id.locWarehouseFragment
            WarehouseType.WEBDAV -> R.id.remoteWarehouseFragment
        }
        navigator.popBackStack(list, false)
    }
}
