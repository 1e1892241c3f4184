package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The search view's keyboard action: on "search" the keyboard is closed and the search fragment
 * runs the search and shows its results; the event is consumed.
 */
class EditorActionListener(private val activity: BaseBindingActivity<MainBinding>) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && event?.keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return true
        activity.binding.searchView.clearFocusAndHideKeyboard()
        // The search page runs the search with the typed text and the chips (SearchFragment.performSearch).
        (activity.supportFragmentManager.findFragmentById(com.zenrevo.mh_ark.R.id.search_fragment) as? com.zenrevo.mh_ark.ui.fragment.SearchFragment)?.performSearch(false)
        return true
    }
}
