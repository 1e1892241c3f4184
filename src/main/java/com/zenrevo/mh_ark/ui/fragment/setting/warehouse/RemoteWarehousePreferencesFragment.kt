/*
 * Shows the remote warehouses in settings and handles adding, opening, item menus and help for
 * them. Room drives the list: observeWarehouses turns each change to the mh_warehouse table into
 * LiveData that a list callback consumes. initView registers fragment-result listeners for the add
 * sheet and for warehouse selection, then sets up list loading. Adding shows AddWebDavBottomSheet
 * in the child fragment manager. checkConnection runs a connection test under a loading dialog and
 * passes the outcome to its caller.
 */
package com.zenrevo.mh_ark.ui.fragment.setting.warehouse

import adapter.WarehouseAdapter
import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import callbacks.ConnectionCheckBlock
import callbacks.DaoQueryCallable
import callbacks.SettingsLoadBlock
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.BaseListView
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import dialog.DialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import listeners.ResultCallback
import menu.MenuActionHandler
import observers.ObserverAdapter
import remote.RemoteWarehouseConfig
import settings.BaseListPreferencesFragment
import settings.ListFragmentCallback
import settings.ListLoadedBlock
import settings.RemoteWarehouseOpenBlock
import sheet.AddWebDavBottomSheet
import sheet.WebDavBottomSheet
import storage.MhWarehouseDaoImpl
import storage.WarehouseItem

class RemoteWarehousePreferencesFragment : BaseListPreferencesFragment() {
    override fun onAddPressed() {
        // Returns early while isBusy() reports true, before the binding is read.
        if (isBusy()) return
        val binding = this.binding!!
        // If the adapter is not a WarehouseAdapter, currentList is null and counts as empty, so
        // the limit check below lets the add through.
        val adapter = (binding.listView as BaseListView).adapter as? WarehouseAdapter
        val currentList = adapter?.items
        // without sponsorship only one remote warehouse may be added
        if (!currentList.isNullOrEmpty() && !MH.l5j2h0()) {
            // The message puts the remote-warehouse title string into the format placeholder of
            // the limit template.
            val s=String.format(requireContext().getString(com.zenrevo.mh_ark.R.string.setting_sponsor_func_limit),requireContext().getString(com.zenrevo.mh_ark.R.string.setting_sponsor_title_remote_warehouse))
            DialogHelper.showMessage(requireContext(), null, s)
            return
        }
        val dialog = AddWebDavBottomSheet()
        // The sheet is tagged with the WebDavBottomSheet class name, not AddWebDavBottomSheet's.
        dialog.show(childFragmentManager, WebDavBottomSheet::class.java.name)
    }

    override fun getTitleText(): String {
        return getString(com.zenrevo.mh_ark.R.string.setting_warehouse_remote_title)
    }

    override fun openHelpPage() {
        val context = requireContext()
        // Opening the page needs an app that handles ACTION_VIEW. Any exception from
        // startActivity, such as none being found, is swallowed, so the tap then does nothing.
        try {
            val url = "https://docs.example/help/warehouse_remote"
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
            R.menu.warehouse_remote_menu,
            view,
            null,
            MenuActionHandler(this, 6, item)
        )
    }

    override fun onItemClick(item: WarehouseItem) {
        if (!item.isSupported){
            showToast(com.zenrevo.mh_ark.R.string.on_upgrade)
            return
        }
        // Launched in the view's lifecycle scope, so opening is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(
            block = RemoteWarehouseOpenBlock(this, item, null, 0)
        )
    }

    override suspend fun observeWarehouses() {
        val dao = MHDatabase.getInstance().mhWarehouseDao() as MhWarehouseDaoImpl
        // Room re-runs the query whenever the invalidation tracker reports a write to
        // mh_warehouse. false means the query is not wrapped in a transaction.
        val liveData = dao.database.invalidationTracker.createLiveData(
            arrayOf("mh_warehouse"),
            false,
            DaoQueryCallable(23, dao)
        )
        val handler = ListFragmentCallback(this, 0)
        // The fragment itself is the lifecycle owner, so the observer is removed when the fragment
        // is destroyed, not its view.
        liveData.observe(this, ObserverAdapter(handler, 5))
    }

    override suspend fun initView() {
        // This listener is tied to the view lifecycle and is cleared when the view is destroyed.
        this.childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_ADD_WEBDAV_BOTTOM_SHEET",
            this.viewLifecycleOwner,
            ResultCallback(
                12,
                ListFragmentCallback(
                    this,
                    1
                )
            )
            )
        this.setupList(
            loadAction = SettingsLoadBlock(8, null, this), afterLoad = ListLoadedBlock(3, null)
        )
        // The selection listener uses the fragment as owner, so it outlives view recreation.
        this.childFragmentManager.setFragmentResultListener(
            "REMOTE_WAREHOUSE_SELECT_RESULT",
            this,
            ResultCallback(7, this)
        )
    }
    companion object{
        suspend fun checkConnection(fragment: RemoteWarehousePreferencesFragment, item: RemoteWarehouseConfig, onResult: suspend (Boolean) -> Unit) {
            // BooleanRef starts false, so the check counts as failed unless ConnectionCheckBlock
            // sets it.
            val result = Ref.BooleanRef()
            val context = fragment.requireContext()
            DialogHelper.runWithLoading(context, ConnectionCheckBlock(result, item, null, 4))
            // onResult receives the value before the failure toast is shown.
            onResult(result.element)
            if (!result.element) {
                fragment.showToast(R.string.connection_failed)
            }
        }
    }
}
