package com.zenrevo.mh_ark.ui.activity.manage

import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.manage.ManageComicFragment
import unnamed.BaseBindingActivity
import unnamed.ManageComicViewModel
import unnamed.PageMode
import unnamed.ViewBindingHolder

/**
 * The comics of one tab or tag ("request_bean", a ManageRequest from the tab menu or the tag
 * list): hosts ManageComicFragment, the search page with the tab or tag preset. In ADD mode the
 * toolbar shows how many comics are selected.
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
        if (isRecreate) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_comic_frame_ly, ManageComicFragment())
                .commitNow()
        }
    }
}
