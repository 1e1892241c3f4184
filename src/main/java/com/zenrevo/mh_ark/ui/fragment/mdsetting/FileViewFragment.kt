/*
 * A settings page titled for choosing a warehouse that lists files from a WebDavSession view
 * model. The binding is built by hand: each required view is looked up in turn, and the first one
 * missing is named in the exception. loadFiles observes the session's file list and its message
 * queue, then starts the listing. refreshFiles starts it again with false. applyInsetsSuspend
 * wires the list, its divider, the back callback and the apply button.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting

import android.view.LayoutInflater
import android.widget.Toast
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import kotlinx.coroutines.launch
import unnamed.DispatchFunction
import com.google.android.material.divider.MaterialDividerItemDecoration
import unnamed.FileAdapter
import unnamed.FileViewBinding
import unnamed.FragmentActionRunnable
import unnamed.ItemClickHandler
import unnamed.NavigationClickListener
import unnamed.ObserverAdapter
import unnamed.SettingPageBase
import unnamed.WebDavSession
import unnamed.loadFiles
import unnamed.ViewFinder.dpToPx as dp2px

class FileViewFragment : SettingPageBase<FileViewBinding>() {

    /**
     * viewModels() scopes the session to this fragment, so it is dropped when the fragment is
     * destroyed, not when the activity is.
     */
    val viewModel: WebDavSession by viewModels()

    /**
     * Registered as the back-press callback in applyInsetsSuspend.
     */
    val clickListener = FragmentActionRunnable(1, this)

    override fun getTitleText(): String {
        return getString(com.zenrevo.mh_ark.R.string.select_warehouse)
    }

    override fun createInnerBinding(inflater: LayoutInflater, parent: FrameLayout): FileViewBinding {
        val view = inflater.inflate(com.zenrevo.mh_ark.R.layout.fragment_file_view, parent, false)
        // Inflated with attachToRoot false and then added by hand, so the binding's root is the
        // inflated view itself rather than the parent.
        parent.addView(view)
        // id always holds the view being checked, so the exception names the first missing one;
        // with line_v absent, the message names line_v.
        var id = com.zenrevo.mh_ark.R.id.apply_btn
        val applyBtn = ViewBindings.findChildViewById<MaterialButton>(view, com.zenrevo.mh_ark.R.id.apply_btn)
        if (applyBtn != null) {
            id = com.zenrevo.mh_ark.R.id.line_v
            if (ViewBindings.findChildViewById<MaterialDivider>(view, com.zenrevo.mh_ark.R.id.line_v) != null) {
                id = com.zenrevo.mh_ark.R.id.list_v
                val listV = ViewBindings.findChildViewById<RecyclerView>(view, com.zenrevo.mh_ark.R.id.list_v)
                if (listV != null) {
                    return FileViewBinding(view as ConstraintLayout, applyBtn, listV)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override suspend fun loadFiles() {
        super.loadFiles()
        val vm = viewModel
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view observes afresh.
        vm.fileList.observe(viewLifecycleOwner, ObserverAdapter(2, DispatchFunction(17, this)))
        // A listing's failure (a wrong password, no server) is shown as a toast; the collector
        // subscribes before the load starts, so the first failure is not missed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is shown as a short toast of its toString text.
            vm.queue.collect { Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT).show() }
        }
        // Launched separately so this method returns without waiting for the listing.
        viewLifecycleOwner.lifecycleScope.launch { vm.loadFiles() }
    }

    override suspend fun refreshFiles() {
        super.refreshFiles()
        // Passes false, whereas the first load in loadFiles uses the default argument.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadFiles(false) }
    }

    override suspend fun applyInsetsSuspend(isFullscreen: Boolean) {
        super.applyInsetsSuspend(isFullscreen)
        registerBackCallback(clickListener)
        binding.run {
            listV.run {
                layoutManager = LinearLayoutManager(requireContext())
                // The adapter starts with no data.
                val adapter = FileAdapter(null)
                adapter.onItemClickListener = ItemClickHandler(adapter, 3, this@FileViewFragment)
                addItemDecoration(MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
                    // The last row gets no divider below it.
                    isLastItemDecorated = false
                    // Insets are given in dp and converted for the list's screen density, then
                    // truncated; at density 2.0, 62 dp becomes 124 px.
                    dividerInsetStart = dp2px(listV.context, 62.0f).toInt()
                    dividerInsetEnd = dp2px(listV.context, 16.0f).toInt()
                })
                setAdapter(adapter)
            }
            applyBtn.setOnClickListener(NavigationClickListener(5, this@FileViewFragment))
        }
    }
}
