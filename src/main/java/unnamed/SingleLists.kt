package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mhview.MHScanService

/** Small helpers the warehouse screens call: navigation, the picked folder, starting a scan. */
object SingleLists {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun findNavigator(fragment: Fragment): NavController = findNavController(fragment)

    /** The picked folder (a tree URI) as a file. */
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): FileItem = LocalFile.open(context, uri)

    /** The page a scan is started from. */
    @JvmStatic
    fun scopeOf(fragment: Fragment): Fragment = fragment

    /**
     * Starts MHScanService on [warehouse] at [level] (the scan dialog's choice: 0 changed since the
     * last scan, 1 full, 2 full reading every file again) and opens the scan page for it.
     */
    @JvmStatic
    fun saveOption(scope: Fragment, warehouse: WarehouseEntity, isRefresh: Boolean, level: Int) {
        val context = scope.requireContext()
        val intent = Intent(context, MHScanService::class.java)
            .putExtra("warehouse_bean", warehouse)
            .putExtra("is_refresh", isRefresh)
            .putExtra("scan_level", level)
        ContextCompat.startForegroundService(context, intent)
        findNavController(scope).navigate(com.zenrevo.mh_ark.R.id.scanFragment, androidx.core.os.bundleOf("warehouse_bean" to warehouse))
    }
}

/** The file's display name. */
fun FileItem.fileName(): String? = name
