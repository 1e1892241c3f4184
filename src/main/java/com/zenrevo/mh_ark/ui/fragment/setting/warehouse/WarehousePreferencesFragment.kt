/*
 * Lists local warehouses in settings and lets the user add one by picking a file, open one, or use
 * its item menu. The file-picker launcher is registered as a property initializer. onAddPressed
 * launches it only after a count-limit check. observeWarehouses builds Room LiveData on
 * mh_warehouse that pushes table changes to a list callback, and initView sets up list loading.
 */
package com.zenrevo.mh_ark.ui.fragment.setting.warehouse

import adapter.WarehouseAdapter
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.net.toUri
import callbacks.DaoQueryCallable
import callbacks.SettingsAction
import callbacks.SettingsLoadBlock
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.BaseListView
import com.zenrevo.mhview.databean.room.MHDatabase
import contracts.PickContract
import dialog.DialogHelper
import handlers.WarehouseListCallback
import listeners.ResultCallback
import menu.MenuActionHandler
import observers.ObserverAdapter
import settings.BaseListPreferencesFragment
import storage.MhWarehouseDaoImpl
import storage.WarehouseItem

class WarehousePreferencesFragment : BaseListPreferencesFragment() {
    /**
     * Created during construction because registerForActivityResult must be called before the
     * fragment is created. Picked results go to ResultCallback.
     */
    val pickFileLauncher = registerForActivityResult(PickContract(0), ResultCallback(8, this))

    override fun getTitleText(): String = requireContext().getString(com.zenrevo.mh_ark.R.string.setting_warehouse_local_title)

    override fun onAddPressed() {
        if (isBusy()) return
        // Android 10 and below allow fewer local warehouses
        val maxCount = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) 100 else 450
        val binding = this.binding!!
        val adapter = (binding.listView as BaseListView).adapter as? WarehouseAdapter
        // A missing adapter, or one that is not a WarehouseAdapter, counts as zero items, so the
        // limit never blocks.
        val listSize = adapter?.items?.size ?:0
        if (listSize >= maxCount) {
            DialogHelper.showMessage(
                requireContext(),
                null,
                requireContext().getString(com.zenrevo.mh_ark.R.string.dialog_warehouse_add_limit).format(maxCount)
            )
            return
        }
        pickFileLauncher.launch(null)
    }

    override fun openHelpPage() {
        val context = requireContext()
        // Any failure to start the viewer, such as no app handling ACTION_VIEW, is swallowed.
        try {
            val url = "https://docs.example/help/warehouse"
            val intent = Intent(
                Intent.ACTION_VIEW,
                url.toUri()
            )
            context.startActivity(intent)
        } catch (_: Exception) {

        }
    }

    override fun showItemMenu(view: View, item: WarehouseItem) {
        if (isBusy()) return
        showPopupMenu(
            R.menu.warehouse_local_menu,
            view,
            null,
            MenuActionHandler(this, 8, item)
        )
    }

    override fun onItemClick(item: WarehouseItem) {
        // Every item is selected directly, with no isSupported check.
        selectWarehouse(item)
    }

    override suspend fun observeWarehouses() {
        val dao = MHDatabase.getInstance().mhWarehouseDao() as MhWarehouseDaoImpl
        val liveData = dao.database.invalidationTracker.createLiveData(
            arrayOf("mh_warehouse"),
            false,
            DaoQueryCallable(21, dao)
        )
        val handler = WarehouseListCallback(7, this)
        // Bound to the fragment's lifecycle, so the observer stays registered until the fragment
        // is destroyed.
        liveData.observe(this, ObserverAdapter(handler, 6))
    }


    override suspend fun initView()  {
        this.setupList(
            SettingsAction(11, this),
            SettingsLoadBlock(9, null, this))
    }

}
