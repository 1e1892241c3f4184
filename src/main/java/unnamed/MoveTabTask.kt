package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The "move to tab" dialog's confirmation (MainActivityAction 5, MhHelper.showMoveTabDialog):
 * [comic] is moved to tab [tabId] (UPDATE mh_root SET tab_id; null takes it out of its tab, ActionTask 2),
 * then [callback] runs.
 */
class MoveTabTask(
    private val scope: CoroutineScope,
    private val comic: ComicCover,
    private val tabId: Long?,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            MHDatabase.getInstance().mhDao().updateTab(listOf(comic.id), tabId)
            callback()
        }
    }
}
