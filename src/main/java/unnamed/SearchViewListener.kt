package unnamed

import com.google.android.material.search.SearchView
import com.zenrevo.mh_ark.ui.MainActivity

/**
 * While the search view is shown the speed dial is hidden; when it is hidden again the shown
 * page recomputes the speed dial (SpeedDialFragment.onVisibilityChanged).
 */
class SearchViewListener(private val activity: MainActivity) : SearchView.TransitionListener {
    override fun onStateChanged(searchView: SearchView, previousState: SearchView.TransitionState, newState: SearchView.TransitionState) {
        when (newState) {
            SearchView.TransitionState.SHOWING -> activity.binding.playActionButton.hide()
            SearchView.TransitionState.HIDDEN -> {
                val page = activity.getViewModel().pageState.value?.first ?: HomeTab.HOME
                activity.getOrAddFragment(page)?.onVisibilityChanged(true, true)
            }
            else -> {}
        }
    }
}
