/*
 * Runs a preference screen that lists tabs from TabRepository and lets the user pick or edit one.
 * Picking a tab launches saveTabSelection, which writes the id to DataStore and then to the
 * in-memory TabHolder. Editing opens TabBottomSheet with a bundled TabBean. Results that child
 * sheets post to the child fragment manager either reopen that sheet or open TabEditSheet, based
 * on the request key.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import adapters.PreferenceItemAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BasePreferencesFragment
import base.MHAdapter
import cache.TabHolder
import common.BundleUtil
import common.TabBottomSheet
import common.TabEditSheet
import common.TabRequestBean
import common.TabSelectSheet
import common.editPreferences
import data.TabRepository
import kotlinx.coroutines.launch
import mode.TabMode
import tabs.TabBean
import util.DialogUtil
import util.PreferenceStore

class TabPreferencesFragment : BasePreferencesFragment() {

    private val tabFirst: Int = 1

    private val tabSecond: Int = 2

    private val tabThird: Int = 3

    private val tabFourth: Int = 4

    companion object {

        /**
         * TabHolder is updated only after editPreferences returns, so if the write throws, the
         * in-memory selection keeps its old value.
         */
        @JvmStatic
        suspend fun saveTabSelection(fragment: TabPreferencesFragment, id: Long) {

            val context = fragment.requireContext()
            editPreferences(PreferenceStore.getDataStore(context)) { preferences ->
                preferences[PreferenceStore.SELECTED_TAB_ID] = id
            }
            TabHolder.selectedId = id
        }
    }

    override suspend fun initObserver() {

        // Results posted to the child fragment manager under this key reopen TabBottomSheet; a
        // bundle with no tab_bean is ignored.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_FOR_HIDE_TAB_BOTTOM_SHEET", this, { _, bundle ->

            val bean = BundleUtil.getParcelable(bundle, "tab_bean", TabBean::class.java)
            if (bean != null) {
                showTabBottomSheet(bean)
            }
        })
        // A result under the password key opens the edit sheet for the returned bean instead.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET", this, { _, bundle ->

            val bean = BundleUtil.getParcelable(bundle, "tab_bean", TabBean::class.java)
            if (bean != null) {
                showEditBottomSheet(bean)
            }
        })
        // Each emission replaces the whole displayed list through submitList.
        TabRepository.observeTabs().observe(this, { tabs ->

            submitList(tabs)
        })
    }

    override fun setupToolbar() {

        val binding = binding
        val toolbar = binding.toolbar
        toolbar.inflateMenu(2131623949)
        // Returning true marks every menu click as handled.
        toolbar.setOnMenuItemClickListener { menu ->

            true
        }
    }

    override fun getTitle(): String {

        return getString(2131951896)
    }

    override fun showConfirmDialog() {

        val selected = hasSelection()
        // The dialog is shown only when hasSelection() is false.
        if (selected) {

            return
        }
        val context = requireContext()
        val string = getString(2131952260)
        val messageSelected = getString(2131952122)
        DialogUtil.show(context, string, messageSelected, null as String?, { }, 1016)
    }

    override fun createAdapter(): MHAdapter<*, *> {

        return PreferenceItemAdapter(null)
    }

    override fun setupAdapterListeners(adapter: MHAdapter<*, *>) {

        // The safe cast means an adapter of any other type gets no listeners.
        val itemAdapter = adapter as? PreferenceItemAdapter
        if (itemAdapter != null) {

            itemAdapter.onSelect = { item ->

                val tabBean = item as TabBean
                lifecycleScope.launch {
                    saveTabSelection(this@TabPreferencesFragment, tabBean.id)
                }
            }
            itemAdapter.onEdit = { item ->

                showTabBottomSheet(item as TabBean)
            }
        }
    }

    fun showTabBottomSheet(bean: TabBean) {

        val manager = childFragmentManager
        val copyOfBean = TabBean.copyOf(bean)
        val bundle = Bundle()
        bundle.putParcelable("tab_bean", copyOfBean)
        val sheet = TabBottomSheet()
        sheet.arguments = bundle
        sheet.show(manager, TabSelectSheet::class.java.name)
    }

    fun showEditBottomSheet(bean: TabBean) {

        val manager = childFragmentManager
        // The height is read when the sheet opens; it is 0 if the list has not been laid out yet.
        val height = binding.recycler.height
        val mode = TabMode.TAB
        val title = bean.title
        val id = bean.id
        val bundle = Bundle()
        bundle.putParcelable("request_bean", TabRequestBean(height, mode, title, id))
        val sheet = TabEditSheet()
        sheet.arguments = bundle
        sheet.show(manager, TabEditSheet::class.java.simpleName)
    }

    fun showDeleteDialog(bean: TabBean) {

        val context = requireContext()
        val string = getString(2131952181)
        val stringCopy = bean.title
        DialogUtil.show(context, string, getString(2131952122), stringCopy, { }, 1008)
    }
}
