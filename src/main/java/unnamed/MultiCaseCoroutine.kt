package unnamed

import androidx.paging.RemoteMediator
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.activity.RebirthActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.WarehouseCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

// Suspend blocks started from several screens; [marker] selects the block and [target] is its owner.
class MultiCaseCoroutine(
    var target: Any?,
    val marker: Int,
) : suspend (Any?) -> Any? {
    /**
     * Each branch casts target to the type its marker expects, so a mismatched pair throws
     * ClassCastException. Only marker 11 returns a value; every other marker returns Unit.
     */
    override suspend fun invoke(scope: Any?): Any? {
        run {
            when (marker) {
                0 -> {
                    ((target as SignalSender).channel as SharedSignalChannel).events.emit(Unit)
                }

                1 -> {
                    (target as PendingLoader).load()
                }

                2 -> {
                    val view = target as BaseComicListView
                    // collectLatest cancels the running action when a newer item list arrives, so
                    // only the newest list is handled to the end.
                    view.comicSource.items.collectLatest(SuspendAction(view, null, 1))
                }

                3 -> {
                    val loader = target as ListLoader
                    val list = loader.loadList()
                    // showList runs only after loadList returns, so a failure in loadList skips
                    // it.
                    loader.showList(list, null)
                }

                4 -> {
                    val fragment = target as OptionsFragment
                    AccessHelper.PRIMARY.request(fragment.requireContext(), FragmentCallback(6, fragment))
                }

                5 -> {
                    val runner = target as TimeoutRunner
                    // Waits five seconds, then cancels the filter only if liveData has no active
                    // observers, so observers that return within the delay keep it running.
                    delay(5000L)
                    if (runner.liveData.hasActiveObservers().not()) {
                        runner.mFilterLiveData?.cancel()
                        // Nulled so a later pass finds nothing left to cancel.
                        runner.mFilterLiveData = null
                    }
                }

                6 -> {
                    val fragment = target as ComicCacheFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 1))
                }

                7 -> {
                    (target as SuspendBlock).invoke()
                }

                8 -> {
                    // The success toast shows only after reloadConfigs returns without throwing.
                    MhDataRepository.reloadConfigs()
                    (target as ConfigListFragment).showToast(R.string.action_success)
                }

                9 -> {
                    val fragment = target as FileViewFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 4))
                }

                10 -> {
                    (target as SourceFlow).collect()
                }

                11 -> return (target as ValueLoader).fetch()
                12 -> {
                    val activity = target as ManageComicActivity
                    AccessHelper.SECONDARY.launchWith(activity, ContextTask(activity, null, 10))
                }

                13 -> {
                    // This block takes its collector from scope, not from target.
                    @Suppress("UNCHECKED_CAST")
                    val collector = scope as FlowCollector<Boolean>
                    val action: RemoteMediator.InitializeAction? = null
                    // action is null, so the comparison is false and false is always emitted.
                    collector.emit(action == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH)
                }

                14 -> {
                    MhDataRepository.handleItem((target as ItemEntry).id, null)
                }

                15 -> {
                    val activity = target as RebirthActivity
                    activity.viewModel.value.stateFlow.collect(FlowCollector2(8, activity))
                }

                16 -> {
                    val fragment = target as SearchFragment
                    fragment.searchModel().refresh(fragment.requireContext(), false)
                }

                17 -> {
                    val activity = target as SplashScreenActivity
                    activity.splashViewModel.value.stateFlow.collect(FlowCollector2(9, activity))
                }

                18 -> {
                    val fragment = target as WarehouseCacheFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 13))
                }

                else -> {
                    // Reached by any marker outside 0 to 18.
                    val fragment = target as WarehouseManagerFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 14))
                }
            }
        }
        return Unit
    }
}
