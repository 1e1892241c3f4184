/*
 * Lists every tab as a settings row and rebuilds the list each time MhDataRepository.tabsLiveData
 * emits. Row actions become repository calls launched on the fragment's lifecycleScope. The icon
 * button opens a menu to hide, rename or delete a tab, and the other button opens the move dialog.
 * onReset adds a tab by name, and a password-sheet result on the parent fragment manager triggers
 * refreshTab.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import unnamed.DbTask
import unnamed.MhDataRepository
import unnamed.IconButtonData
import unnamed.ItemWithTab
import unnamed.MenuItem2
import unnamed.MhHelper
import unnamed.SettingListPresenter
import unnamed.TabHideType
import unnamed.WarehouseItem

class TabListFragment : SettingListPresenter() {

    /**
     * Of these codes, only moveTabMode is used here: onOtherClick passes it to showMoveTabDialog.
     */
    val hideTabMode = 1
    val renameMode = 2
    val moveTabMode = 3
    val removeTabMode = 4

    override fun loadData2() {
        val liveData = MhDataRepository.tabsLiveData
        // Observed with viewLifecycleOwner, so it stops with the view.
        liveData.observe(viewLifecycleOwner) {
            onDbChanged(it)
        }
    }

    /** One row a tab, in the table's order; its button opens the tab's menu. */
    fun onDbChanged(tabs: List<WarehouseItem>) {
        val rows = ArrayList<MenuItem2>(tabs.size)
        tabs.forEachIndexed { index, tab ->
            val summary = when (tab.hideType) {
                TabHideType.NO -> null
                TabHideType.HIDE -> getString(R.string.tab_hide_comic)
                TabHideType.PASSWORD -> getString(R.string.password)
                TabHideType.FINGERPRINT -> getString(R.string.fingerprint)
            }
            // The row id is tab.id narrowed with toInt, and the payload carries the tab so click
            // handlers can recover it. For example, three tabs give positions 0, 1 and 2 out of 3,
            // and a NO tab gets no summary.
            rows.add(MenuItem2(tab.name, index, tabs.size, tab.id.toInt(), summary, IconButtonData(null, tab)))
        }
        submitList(rows)
    }

    override fun onOtherClick(
        itemView: View,
        item: MenuItem2,
        payload: IconButtonData,
    ) {
        val tab = payload.value as? WarehouseItem ?: return
        val activity = requireActivity()
        val fm = parentFragmentManager
        val root = binding!!.root
        MhHelper.showMoveTabDialog(activity, fm, root, tab, moveTabMode) { tabItem, shouldMoveManga ->
            lifecycleScope.launch {
                // shouldMoveManga picks between updateTab on the source tab and
                // updateWarehousesTabId, which takes the chosen tab's id and then the source id.
                // refreshTab runs after either one, in the same coroutine.
                if (shouldMoveManga) {
                    MhDataRepository.updateTab(tab.id, tabItem)
                } else {
                    MhDataRepository.updateWarehousesTabId(tabItem.id, tab.id)
                }
                MhDataRepository.refreshTab()
            }
        }
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.main_setting_bookcase)
    }

    override fun setupToolbar(
        appBar: AppBarLayout,
        toolbar: MaterialToolbar,
    ) {
        super.setupToolbar(appBar, toolbar)
        toolbar.inflateMenu(R.menu.tab_setting_bar)
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.tab_rule -> {
                    MhHelper.showSubSettingHoverDialog(
                        requireActivity(), childFragmentManager,
                        binding!!.root, ItemWithTab(null)
                    )
                }

            }

            // Every menu item is reported as handled, though only tab_rule has an action.
            true
        }
    }

    /**
     * Here the reset action adds a tab: the entered name goes to addTab.
     */
    override fun onReset() {
        MhHelper.showInputDialog(requireContext(),
            resources.getString(R.string.tab_setting_add_tab),
            resources.getString(R.string.name), null, { name ->
            lifecycleScope.launch {
                MhDataRepository.addTab(name)
            }
        }, 8)
    }

    override fun getVerticalSpacing(): Int? {
        return resources.getDimensionPixelSize(R.dimen.floatingActionButtonMargin)
    }

    override fun onIconClick(
        itemView: View,
        item: MenuItem2,
        payload: IconButtonData,
    ) {
        val tab = payload.value as? WarehouseItem ?: return

        showPopupMenu(R.menu.tab_setting_item, itemView, null) { menu ->
            when (menu!!.itemId) {
                R.id.set_as_hide_tab -> {
                    navigateToHideTab(tab)
                }

                R.id.rename -> {
                    renameTab(tab)
                }

                // Deleting a tab takes its comics out of it (MhDataRepository.deleteTabs).
                R.id.delete -> MhHelper.showListDialog(requireContext(), getString(R.string.delete), arrayOf(tab.name), {
                    // Deletion runs in the list dialog's callback and passes a one-element id
                    // list.
                    lifecycleScope.launch { MhDataRepository.deleteTabs(listOf(tab.id)) }
                }, 16)
            }
            true
        }
    }

    fun renameTab(tab: WarehouseItem) {
        MhHelper.showInputDialog(
            requireContext(), resources.getString(R.string.rename),
            resources.getString(R.string.name), tab.name, { name ->
            lifecycleScope.launch {
                // Renaming goes through createTab with the tab's id and the new name, and the
                // dialog starts filled with the current name.
                MhDataRepository.createTab(tab.id, name, null)
            }
        }, 0)
    }

    fun navigateToHideTab(tab: WarehouseItem) {
        val nav = findNavController()
        val current = nav.currentBackStackEntry ?: return
        // Navigates only while this list is the current destination. Otherwise a second tap could
        // fire this action from HideTabFragment, and the Navigation library rejects an action
        // unknown to the current destination.
        if (current.destination.id == R.id.tabListFragment) {
            val item = ItemWithTab(tab)
            val bundle = Bundle()
            bundle.putParcelable("request_bean", item)
            nav.navigate(R.id.action_tabListFragment_to_hideTabFragment, bundle)
        }
    }

    override suspend fun setupSuspend() {
        super.setupSuspend()
        val fm = parentFragmentManager
        // This is the same key HideTabFragment listens on, and a FragmentManager keeps one
        // listener per key, so a later registration on this manager replaces this one. It is bound
        // to the fragment itself, not its view.
        fm.setFragmentResultListener("REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET", this) { _, _ ->
            lifecycleScope.launch {
                MhDataRepository.refreshTab()
            }
        }
    }

}
