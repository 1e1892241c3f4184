package com.zenrevo.mh_ark.ui.activity

import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import kotlinx.parcelize.Parcelize
import unnamed.BaseBindingActivity
import unnamed.SearchSource
import unnamed.ViewBindingHolder

/**
 * A search of all comics with one filter preset (a warehouse, tab or tag, "request_bean" a
 * [SearchFilter]): hosts SearchFragment, which adds the filter and hides its chip. Nothing in the
 * first commit starts it.
 */
class SearchComicActivity : BaseBindingActivity<ViewBindingHolder>() {

    /** The preset filter: what it picks from, its name and id. */
    @Parcelize
    data class SearchFilter(val source: SearchSource, val title: String, val id: Long) : Parcelable

    class SearchComicMode(val filter: SearchFilter)

    val searchMode: SearchComicMode by lazy {
        SearchComicMode(IntentCompat.getParcelableExtra(intent, "request_bean", SearchFilter::class.java)!!)
    }

    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_search_comic, null, false)
        val host = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.search_comic_frame_ly)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_comic_frame_ly))
        return ViewBindingHolder(view, 1, host)
    }

    override suspend fun setupViews(isRecreate: Boolean) {
        super.setupViews(isRecreate)
        binding.root.requireViewById<MaterialToolbar>(R.id.tool_bar).apply {
            title = searchMode.filter.title
            setNavigationOnClickListener { finish() }
        }
        if (isRecreate) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_comic_frame_ly, SearchFragment())
                .commitNow()
        }
    }
}
