package com.zenrevo.mh_ark.ui.activity.manage

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.manage.ManageComicFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch
import unnamed.BaseBindingActivity
import unnamed.MhDataRepository
import unnamed.PageKind
import unnamed.ManageComicViewModel
import unnamed.PageMode
import unnamed.ViewBindingHolder

/**
 * The comics of one tab or tag ("request_bean", a ManageRequest from the tab menu or the tag
 * list): hosts ManageComicFragment, the search page with the tab or tag preset. In ADD mode the
 * toolbar shows how many comics are selected, "select all" toggles every comic found
 * (SearchFragment.updateSelectedItems) and "add" puts the selected ones into the tab or tag
 * (mh_root.tab_id / mh_tag_link); in PREVIEW mode "add" opens the ADD page and "remove" takes the
 * comics selected by long press out of it (tab_id back to null / the tag links removed).
 */
class ManageComicActivity : BaseBindingActivity<ViewBindingHolder>() {

    companion object {
        /** The request code the tab menu (SwitchTask) names when it opens this page. */
        const val E = 1001
    }

    val viewModel: ManageComicViewModel by viewModels()

    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_search_comic, null, false)
        val host = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.search_comic_frame_ly)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_comic_frame_ly))
        return ViewBindingHolder(view, 2, host)
    }

    override suspend fun setupViews(isRecreate: Boolean) {
        super.setupViews(isRecreate)
        val toolbar = binding.root.requireViewById<MaterialToolbar>(R.id.tool_bar)
        toolbar.title = viewModel.source.title
        toolbar.setNavigationOnClickListener { finish() }
        if (viewModel.pageConfig.pageMode == PageMode.ADD) {
            viewModel.selectedCount.observe(this) { count -> toolbar.subtitle = count.toString() }
        }
        toolbar.inflateMenu(R.menu.manage_comic_bar)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_manage_add -> if (viewModel.pageConfig.pageMode == PageMode.ADD) commit(true) else openAddPage()
                R.id.action_manage_remove -> commit(false)
                // Selects every comic the search finds (or, when all are selected, none).
                R.id.action_manage_select_all -> (supportFragmentManager.findFragmentById(R.id.search_comic_frame_ly) as? ManageComicFragment)
                    ?.let { fragment -> lifecycleScope.launch { fragment.updateSelectedItems() } }
            }
            true
        }
        toolbar.menu.findItem(R.id.action_manage_remove).isVisible = viewModel.pageConfig.pageMode == PageMode.PREVIEW
        toolbar.menu.findItem(R.id.action_manage_select_all).isVisible = viewModel.pageConfig.pageMode == PageMode.ADD
        if (isRecreate) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_comic_frame_ly, ManageComicFragment())
                .commitNow()
        }
    }

    // Back from the ADD page: the list reads the tab's or tag's comics again.
    override fun onRestart() {
        super.onRestart()
        val fragment = supportFragmentManager.findFragmentById(R.id.search_comic_frame_ly) as? ManageComicFragment
        if (fragment?.view != null) fragment.binding.comicList.refresh()
    }

    private fun openAddPage() {
        val intent = Intent(this, ManageComicActivity::class.java)
        intent.putExtra("request_bean", viewModel.source.copy(mode = PageMode.ADD))
        startActivity(intent)
    }

    /** Adds the selected comics to the tab or tag ([add]) or takes them out of it, through the repository. */
    private fun commit(add: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.search_comic_frame_ly) as? ManageComicFragment ?: return
        // An empty selection changes no row (the update's IN () matches nothing).
        val ids = fragment.binding.comicList.pagingAdapter.selectedMap.keys.toList()
        val target = viewModel.pageConfig.targetId
        lifecycleScope.launch {
            when (viewModel.pageConfig.pageKind) {
                PageKind.TAB -> MHDatabase.getInstance().mhDao().updateTab(ids, if (add) target else null)
                PageKind.TAG -> if (add) MhDataRepository.addTagLinks(target, ids, null) else MhDataRepository.removeTagLinks(target, ids)
            }
            if (add) {
                finish()
            } else {
                ManageComicFragment.clearSelection(fragment)
                fragment.binding.comicList.refresh()
            }
        }
    }
}
