package com.zenrevo.mh_ark.ui.activity.cache

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.zenrevo.mh_ark.R
import unnamed.BaseBindingActivity
import unnamed.ViewBindingHolder

/**
 * Hosts the cache pages (R.xml.cache_navigation): AppCacheFragment, then a warehouse's cache,
 * then a comic's. Started with "is_warehouse_cache" true it opens straight on the warehouse page
 * of "request_bean" (a RequestBean of the warehouse's id and name).
 */
class CacheActivity : BaseBindingActivity<ViewBindingHolder>() {

    companion object {
        /** Read by the warehouse menu before it starts this activity (DeleteTask 21); nothing else uses it. */
        const val INIT_FLAG = 0
    }

    override fun createBinding(): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_cache, null, false)
        val host = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.cache_frame_ly)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cache_frame_ly))
        return ViewBindingHolder(view, 0, host)
    }

    override suspend fun setupViews(isRecreate: Boolean) {
        super.setupViews(isRecreate)
        val navController = (requireBinding().content as FragmentContainerView).getFragment<NavHostFragment>().navController
        val graph = navController.navInflater.inflate(R.xml.cache_navigation)
        if (intent.getBooleanExtra("is_warehouse_cache", false)) {
            // The warehouse page reads its request_bean from the start arguments.
            graph.setStartDestination(R.id.warehouseCacheFragment)
            navController.setGraph(graph, intent.extras)
        } else {
            navController.setGraph(graph, null)
        }
    }
}
