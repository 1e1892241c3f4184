package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.about.AboutFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The About page's first row was tapped (ActionHandler2 kind 0): the "new" mark it carries while
 * AppSettings.isAbout is off (TextData mode 1, one of the settings badge's counts) is cleared and
 * the row at [position] redrawn.
 */
class AboutItemTask(
    private val item: MenuItem2,
    private val fragment: AboutFragment,
    private val position: Int,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AppSettings.isAbout) return
        AppSettings.isAbout = true
        (item.data as? TextData)?.mode = 0
        fragment.binding?.listView?.adapter?.notifyItemChanged(position)
    }
}
