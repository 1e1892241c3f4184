package unnamed

import androidx.lifecycle.lifecycleScope
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * The speed dial's actions: random read (all comics / the current tab) and last read (all / the
 * current tab) open the reader. The dial closes first.
 */
class DialActionSelectedListener(private val binding: MainBinding, private val activity: MainActivity) : SpeedDialView.OnActionSelectedListener {
    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        binding.playActionButton.close()
        val tabId = activity.getViewModel().getCurrentTab().id
        when (actionItem.id) {
            R.id.random_read -> activity.lifecycleScope.launch { queryComicRootsForMain(null, activity) }
            R.id.random_read_for_tab -> activity.lifecycleScope.launch { queryComicRootsForMain(tabId, activity) }
            R.id.last_read -> lastRead(null)
            R.id.last_read_for_tab -> lastRead(tabId)
            else -> return false
        }
        return true
    }

    /** LastReadCoroutine variant 4: the last read comic (of tab [tabId], or of all) opens in the reader. */
    @Suppress("UNCHECKED_CAST")
    private fun lastRead(tabId: Long?) {
        activity.lifecycleScope.launch {
            (LastReadCoroutine(tabId, this, activity, null) as suspend () -> Any?).invoke()
        }
    }
}
