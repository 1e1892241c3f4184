/*
 * Runs one of three blocks picked by [marker] and returns Unit once it finishes. Marker 13 emits a
 * boolean into the FlowCollector passed as the argument, while 15 and 17 collect a state flow of
 * the RebirthActivity or SplashScreenActivity held in [target]. Every other marker throws
 * IllegalStateException.
 */
package unnamed

import androidx.paging.RemoteMediator
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.activity.RebirthActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.WarehouseCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

// Suspend blocks started from several screens; [marker] selects the block and [target] is its owner.
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class MultiCaseCoroutine(
    var target: Any?,
    val marker: Int,
) : suspend (Any?) -> Any? {
    /** The compiled form: the continuation slot is unused. */
    constructor(target: Any?, continuation: kotlin.coroutines.Continuation<*>?, marker: Int) : this(target, marker)
    /**
     * The argument is read only by marker 13; the other blocks ignore it.
     */
    override suspend fun invoke(scope: Any?): Any? {
        run {
            when (marker) {
                13 -> {
                    @Suppress("UNCHECKED_CAST")
                    val collector = scope as FlowCollector<Boolean>
                    val action: RemoteMediator.InitializeAction? = null
                    // [action] is a null local, so the comparison is false and false is emitted.
                    collector.emit(action == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH)
                }

                15 -> {
                    val activity = target as RebirthActivity
                    // Each state goes to FlowCollector2 kind 8 along with the activity; this call
                    // suspends until the flow completes.
                    activity.viewModel.value.stateFlow.collect(FlowCollector2(8, activity))
                }

                17 -> {
                    val activity = target as SplashScreenActivity
                    // Same pattern as marker 15, with FlowCollector2 kind 9 and the splash view
                    // model.
                    activity.splashViewModel.value.stateFlow.collect(FlowCollector2(9, activity))
                }

                else -> {
                    // The other kinds wait in MultiCaseCoroutinePending.
                    throw IllegalStateException("MultiCaseCoroutine kind $marker waits in MultiCaseCoroutinePending")
                }
            }
        }
        return Unit
    }
}
