/*
 * Lists local warehouses from the mh_warehouse table and adds new ones through the system folder
 * picker. loadData3 rebuilds its live query on each change to that table and passes the rows to
 * WarehouseListCallbacks. onDataChanged checks the warehouse count against a limit before it
 * launches the picker. CallbackDispatcher receives the chosen tree Uri. Each card's menu goes
 * through WarehouseMenuCallback, and the empty state opens a help page.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.CallbackDispatcher
import unnamed.DialogUtils
import unnamed.FunctionObserver
import unnamed.MDCardItemData
import unnamed.MhWarehouseDaoImpl
import unnamed.RoomQueryCallable
import unnamed.SettingItem
import unnamed.SettingsListFragmentBase
import unnamed.WarehouseListCallbacks
import unnamed.WarehouseMenuCallback

class LocWarehouseFragment : SettingsListFragmentBase() {

    /**
     * The launcher is registered as a field because registerForActivityResult must run before the
     * fragment is created.
     */
    val createLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), CallbackDispatcher(0, this) as ActivityResultCallback<Uri?>)

    override fun getTitleText(): String {
        return resources.getString(R.string.main_setting_warehouse)
    }

    override fun loadData3() {
        val dao = MHDatabase.getInstance().mhWarehouseDao() as MhWarehouseDaoImpl
        // Re-runs the query whenever the mh_warehouse table changes
        val liveData = dao.db.invalidationTracker.createLiveData(arrayOf("mh_warehouse"), false, RoomQueryCallable(29, dao))
        val onChanged = WarehouseListCallbacks(19, this)
        liveData.observe(viewLifecycleOwner, FunctionObserver(4, onChanged))
    }

    override fun onMoreClick(view: View, settingItem: SettingItem, cardData: MDCardItemData) {
        // The card's bean goes to the menu callback, so the chosen menu action works on that
        // warehouse.
        val item = cardData.bean
        showPopupMenu(R.menu.warehouse_setting_item, view, null, WarehouseMenuCallback(
            this, 5, item
        ))
    }

    override fun onDataChanged() {
        // The limit depends on the Android version
        val max = if (Build.VERSION.SDK_INT <= 29) 100 else 450
        // Because the test is >=, reaching the limit blocks creation. For example, 100 warehouses
        // on API 29 show the dialog and do not open the picker.
        if (currentItems().size>=max){
            val context = requireContext()
            val text = resources.getString(R.string.create_max_warehouse)
            // String.format puts the limit into the message text.
            DialogUtils.showMessageDialog(context, message = String.format(text, max), onPositive = null)
            return
        }
        // Passing null opens the picker without a starting folder.
        createLauncher.launch(null)
    }

    override fun onEmptyState() {
        val context = requireContext()
        try {
            // If no app can open the page, startActivity throws. The empty catch then leaves the
            // screen as it is.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/help/warehouse")))
        }catch (e:Exception){
        }

    }
}
