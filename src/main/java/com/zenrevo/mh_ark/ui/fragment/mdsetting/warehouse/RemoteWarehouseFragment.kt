/*
 * Lists remote warehouses from the same mh_warehouse table and opens the WebDAV preferences screen
 * to add one. loadData3 watches the table and reruns WarehouseQueryCallable on each change,
 * handing the result to RemoteListCallbacks. Adding is capped at a fixed count. Card menus use
 * their own menu resource through WarehouseMenuCallback.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase
import unnamed.DialogUtils
import unnamed.FunctionObserver
import unnamed.MDCardItemData
import unnamed.MhWarehouseDaoImpl
import unnamed.RemoteListCallbacks
import unnamed.SettingItem
import unnamed.SettingsListFragmentBase
import unnamed.WarehouseMenuCallback
import unnamed.WarehouseQueryCallable

class RemoteWarehouseFragment : SettingsListFragmentBase() {
    override fun getTitleText(): String {
        return resources.getString(R.string.main_setting_remote_warehouse)
    }

    override fun loadData3() {
        val dao = MHDatabase.getInstance().mhWarehouseDao() as MhWarehouseDaoImpl
        // Re-runs the query whenever the mh_warehouse table changes
        val liveData = dao.db.invalidationTracker.createLiveData(arrayOf("mh_warehouse"), false, WarehouseQueryCallable(dao))
        val onChanged = RemoteListCallbacks(3, this)
        liveData.observe(viewLifecycleOwner, FunctionObserver(7, onChanged))
    }

    override fun onMoreClick(view: View, settingItem: SettingItem, cardData: MDCardItemData) {
        val item = cardData.bean
        showPopupMenu(R.menu.remote_warehouse_setting_item, view, null, WarehouseMenuCallback(
            this, 21, item
        ))
    }

    override fun onDataChanged() {
        // The cap is 100 on every Android version. With 99 entries the screen navigates, and with
        // 100 it shows the dialog.
        if (currentItems().size>=100){
            val context = requireContext()
            val text = resources.getString(R.string.create_max_remote_warehouse)
            DialogUtils.showMessageDialog(context, message = String.format(text, 100), onPositive = null)
            return
        }
        val navController = findNavController()
        // The current back stack entry can be null, so it is checked before its destination is
        // read.
        val entry = navController.currentBackStackEntry
        // Only navigate while this fragment is still the current destination
        if (entry != null && entry.destination.id == R.id.remoteWarehouseFragment) {
            // A second tap that comes after navigation has started finds another destination
            // current and is skipped. Otherwise, navigate throws IllegalArgumentException when the
            // current destination has no such action.
            navController.navigate(R.id.action_remoteWarehouseFragment_to_webDavPreferencesFragment, null)
        }
    }

    override fun onEmptyState() {
      val context = requireContext()
        try {
            // The empty catch keeps the screen unchanged when no app can open the page.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/help/warehouse_remote")))
        }catch (e:Exception){
        }
    }
}
