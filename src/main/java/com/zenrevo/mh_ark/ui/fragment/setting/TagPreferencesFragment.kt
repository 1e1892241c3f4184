/*
 * Shows the rows of the Room table mh_tag as a preference list. The list is re-queried through the
 * database's InvalidationTracker each time that table changes. The confirm dialog appears only
 * when nothing is selected, and the adapter's select and edit callbacks are set to empty lambdas.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import adapters.PreferenceItemAdapter
import androidx.lifecycle.lifecycleScope
import base.BasePreferencesFragment
import base.MHAdapter
import com.zenrevo.mhview.databean.room.MHDatabase
import dao.MHTagDaoImpl
import kotlinx.coroutines.launch
import util.DialogUtil

class TagPreferencesFragment : BasePreferencesFragment() {

    override suspend fun initObserver() {

        val instance = MHDatabase.getInstance()
        // The cast to MHTagDaoImpl gives access to its database; it throws ClassCastException if
        // the DAO is another implementation.
        val mhTagDao = instance.mhTagDao() as MHTagDaoImpl
        val database = mhTagDao.database
        val invalidationTracker = database.invalidationTracker
        // Re-emits whenever the mh_tag table changes
        val mHTag = invalidationTracker.createLiveData(arrayOf("mh_tag"), false) { connection ->

            MHTagDaoImpl.queryTags(connection)
        }
        // The observer is tied to the fragment's lifecycle, and every re-query result replaces the
        // whole list.
        mHTag.observe(this, { tags ->

            submitList(tags)
        })
    }

    override fun getTitle(): String {

        return getString(2131951903)
    }

    override fun showConfirmDialog() {

        val selected = hasSelection()
        if (selected) {

            return
        }
        val context = requireContext()
        val scope = viewLifecycleOwner.lifecycleScope
        val onConfirm: suspend () -> Unit = { }
        val string = context.resources.getString(2131952266)
        val stringCopy = context.resources.getString(2131952122)
        // The confirm action is launched in the view lifecycle scope, so it is cancelled once the
        // view is destroyed.
        DialogUtil.show(context, string, stringCopy, null as String?, { scope.launch { onConfirm() } }, 1016)
    }

    override fun createAdapter(): MHAdapter<*, *> {

        return PreferenceItemAdapter(null)
    }

    override fun setupAdapterListeners(adapter: MHAdapter<*, *>) {

        val itemAdapter = adapter as? PreferenceItemAdapter
        if (itemAdapter != null) {

            // Both callbacks are replaced with empty lambdas, so tapping or editing a tag row here
            // does nothing.
            itemAdapter.onSelect = { }
            itemAdapter.onEdit = { }
        }
    }
}
