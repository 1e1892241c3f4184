/*
 * Lists stored warehouses on a settings screen and lets the user import new ones or pick the
 * active one. The list comes from a Room LiveData and the selected id from WarehousePreferences,
 * both observed in loadWarehouse and pushed into the adapter. The bottom action opens a picker
 * through resultLauncher, whose callback collects the chosen URIs and passes them to actionPerform
 * under an importing message. Choosing "select this" in an item's popup stores that id and reloads
 * the view model. On Android 13 and later, the toolbar shows the background-activity item only
 * while notification permission is not granted.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import common.BaseListAdapter
import common.BaseListFragment
import common.WarehouseItem
import contract.ResultContract
import prefs.WarehousePreferences
import viewmodel.WarehouseViewModel
import warehouse.WarehouseAdapter

class WarehousePreferencesFragment : BaseListFragment() {

    /**
     * View model scoped to this fragment. Its load() is rerun after a selection, and its requestId
     * feeds findPositionById.
     */
    private val viewModel by viewModels<WarehouseViewModel>()

    /**
     * Registered as a field because Activity Result launchers must be registered before the
     * fragment is started. The callback gets a Boolean and shows a toast only when it is true.
     */
    private val permissionLauncher = registerForActivityResult(ResultContract(2)) {
        if (it) {
            Toast.makeText(requireContext(), R.string.permission_notice_accept, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives the picker result and returns the list of chosen URIs to actionPerform.
     */
    private val resultLauncher = registerForActivityResult(ResultContract(0)) { result ->
        val context = requireContext()
        context.actionPerform(context.getString(R.string.action_importing)) {
            val intent = result.data ?: throw NullPointerException("intent is null")
            val clipData = intent.clipData
            val data = intent.data
            val dataList = mutableListOf<Uri>()
            // clipData is checked before data, so when both are set the multi-select wins. With
            // three picked files, the loop adds items at index 0 through 2.
            if (clipData != null) {
                for (i in 0..<clipData.itemCount) {
                    dataList.add(clipData.getItemAt(i).uri)
                }
            } else if (data != null) {
                dataList.add(data)
            } else {
                // With neither set, the toast is shown and the block still returns an empty list.
                Toast.makeText(context, "clipData or data is null", Toast.LENGTH_LONG).show()
            }
            dataList
        }
    }

    /**
     * The permission is checked again on every resume, because the user may have granted it in
     * system settings meanwhile. Once it is granted, the item is hidden.
     */
    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionDenied = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            binding.toolbar.menu.findItem(R.id.action_open_background_activity)?.isVisible = isPermissionDenied
        }
    }

    /**
     * Both observers use the fragment as lifecycle owner, so they are removed when it is
     * destroyed.
     */
    override suspend fun loadWarehouse() {
        val database = MHDatabase.getInstance()

        val warehouseData = database.mhWarehouseDao().getAllLiveData()
        warehouseData.observe(this) {
            itemAdapter.setList(it)
        }

        // The selection is observed on its own, so changing it re-marks the list without reloading
        // the items.
        WarehousePreferences.warehouseSelectedLiveData.observe(this) {
            itemAdapter.setSelectId(it)
        }
    }

    override fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.fragment_warehouse)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_open_background_activity -> {
                        BackgroundWorkingActivity.invoke(requireContext())
                        true
                    }
                    else -> false
                }
            }
        }

        // This repeats the onResume check so the item is already correct right after the menu is
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isPermissionDenied = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            binding.toolbar.menu.findItem(R.id.action_open_background_activity)?.isVisible = isPermissionDenied
        }
    }

    override fun getTitle() = getString(R.string.pref_manage_warehouse)

    /**
     * Repeated taps are ignored via isFastClick. The gate reads the adapter's current list: with
     * zero warehouses the picker always opens, and with one or more it opens only when MH.l5j2h0()
     * returns true.
     */
    override fun onBottomActionClick() {
        if (isFastClick()) return
        val warehouseList = (recyclerView.adapter as? BaseListAdapter<*>)?.itemList
        // Only premium users may add more than one warehouse
        if (!warehouseList.isNullOrEmpty() && !MH.l5j2h0()) {
            val notice = getString(R.string.premium_notice)
            // premium_notice is a format string whose placeholder receives the premium_function
            // text.
            showMessage(String.format(notice, getString(R.string.premium_function)))
            return
        }
        resultLauncher.launch(null)
    }

    override fun createAdapter() = WarehouseAdapter(null)

    /**
     * Shows a popup anchored at the tapped row. The item is read by position when a menu entry is
     * chosen, not when the popup opens.
     */
    override fun onItemClick(view: View, position: Int) {
        if (isFastClick()) return
        showPopupMenu(R.menu.menu_warehouse, view) {
            val item = itemAdapter.getItem(position)
            when (it.itemId) {
                R.id.action_select_this -> {
                    WarehousePreferences.warehouseSelected = item.id
                    // The preference write happens on the calling thread. Only the view model
                    // reload is handed to the IO pool.
                    MHThreadPool.getInstance().ioThread {
                        viewModel.load()
                    }
                }
            }
        }
    }

    /**
     * Maps viewModel.requestId to a list index. It returns null when there is no request id, when
     * the adapter is not a BaseListAdapter, or when no item has that id; for example, id 7 stored
     * at index 2 gives 2.
     */
    fun findPositionById(): Int? {
        val id = viewModel.requestId?.toLong() ?: return null
        val itemList = (recyclerView.adapter as? BaseListAdapter<*>)?.itemList ?: return null
        return itemList.indexOfFirst { (it as WarehouseItem).id == id }.takeIf { it != -1 }
    }
}
