/*
 * Lists the stored MH config rows from the Room database and keeps the adapter in sync with them.
 * The rows come from an observable query, and each change replaces the adapter's list. The base
 * fragment's dialog hook asks the user to confirm before the adapter removes all entries.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import adapter.MHConfigAdapter
import androidx.lifecycle.lifecycleScope
import base.BaseListAdapter
import base.BaseListFragment
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch
import util.AppUtils

class MHConfigPreferencesFragment : BaseListFragment() {

    override val title: String
        get() = requireContext().getString(R.string.pref_title_mh_config)

    override suspend fun loadConfig() {
        // Observed with the fragment as lifecycle owner; emissions are skipped when the adapter is
        // not an MHConfigAdapter.
        val configs = MHDatabase.getInstance().mhConfigDao().observeAll()
        configs.observe(this) { (adapter as? MHConfigAdapter)?.submitList(it) }
    }


    override fun onCreatePreferencesDialog() {
        val context = requireContext()
        val scope = viewLifecycleOwner.lifecycleScope

        // removeAll runs only from the confirm button, inside a coroutine on the view lifecycle
        // scope.
        val onConfirm: () -> Unit =  { (adapter as? MHConfigAdapter)?.removeAll()  }

        val path = context.getString(R.string.preference_mh_config)
        val message = context.getString(R.string.dialog_remove_all_mh_config)

        AppUtils.showConfirmDialog(
            context,
            path,
            message,
            onDismiss = null,
            onConfirm = { scope.launch { onConfirm() } }
        )
    }


    override fun createAdapter(): BaseListAdapter = MHConfigAdapter(null)

    override fun bindAdapter(adapter: BaseListAdapter) {
        // Any other adapter type leaves the callbacks unset.
        val configAdapter = adapter as? MHConfigAdapter ?: return

        configAdapter.onItemClick = { }

        configAdapter.onItemDelete = { }
    }

}
