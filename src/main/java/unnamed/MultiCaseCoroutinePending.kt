// MultiCaseCoroutinePending: cases moved verbatim out of MultiCaseCoroutine.invoke (left out of the
// build, listed in build/excluded.txt). They wait for classes and members not in the build yet:
// library flow/paging/lifecycle internals SignalSender/SharedSignalChannel (0), PendingLoader (1),
// SuspendAction (2, BaseComicListView.comicSource), ListLoader (3), OptionsFragment/FragmentCallback (4),
// TimeoutRunner (5), SuspendBlock (7), SourceFlow (10), ValueLoader (11), ItemEntry and
// MhDataRepository.handleItem (14); AccessHelper and ContextTask (4, 6 ComicCacheFragment, 9
// FileViewFragment, 12 ManageComicActivity, 18 WarehouseCacheFragment, 19+ WarehouseManagerFragment);
// MhDataRepository.reloadConfigs (8, ConfigListFragment) and SearchFragment.searchModel (16). Until then
// these kinds throw in MultiCaseCoroutine's else branch. Each case goes back into the when of
// MultiCaseCoroutine.invoke (in kind order; the "else" case replaces the throwing else) when the
// classes it names land.
package unnamed

import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment

class MultiCaseCoroutinePending(var target: Any?, val marker: Int) {
    suspend fun invoke(scope: Any?): Any? {
        run {
            when (marker) {
            // kind 0
                0 -> {
                    ((target as SignalSender).channel as SharedSignalChannel).events.emit(Unit)
                }

            // kind 1
                1 -> {
                    (target as PendingLoader).load()
                }

            // kind 2
                2 -> {
                    val view = target as BaseComicListView
                    // collectLatest cancels the running action when a newer item list arrives, so
                    // only the newest list is handled to the end.
                    view.comicSource.items.collectLatest(SuspendAction(view, null, 1))
                }

            // kind 3
                3 -> {
                    val loader = target as ListLoader
                    val list = loader.loadList()
                    // showList runs only after loadList returns, so a failure in loadList skips
                    // it.
                    loader.showList(list, null)
                }

            // kind 4
                4 -> {
                    val fragment = target as OptionsFragment
                    AccessHelper.PRIMARY.request(fragment.requireContext(), FragmentCallback(6, fragment))
                }

            // kind 5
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

            // kind 6
                6 -> {
                    val fragment = target as ComicCacheFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 1))
                }

            // kind 7
                7 -> {
                    (target as SuspendBlock).invoke()
                }

            // kind 8
                8 -> {
                    // The success toast shows only after reloadConfigs returns without throwing.
                    MhDataRepository.reloadConfigs()
                    (target as ConfigListFragment).showToast(R.string.action_success)
                }

            // kind 9
                9 -> {
                    val fragment = target as FileViewFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 4))
                }

            // kind 10
                10 -> {
                    (target as SourceFlow).collect()
                }

            // kind 11
                11 -> return (target as ValueLoader).fetch()
            // kind 12
                12 -> {
                    val activity = target as ManageComicActivity
                    AccessHelper.SECONDARY.launchWith(activity, ContextTask(activity, null, 10))
                }

            // kind 14
                14 -> {
                    MhDataRepository.handleItem((target as ItemEntry).id, null)
                }

            // kind 16
                16 -> {
                    val fragment = target as SearchFragment
                    fragment.searchModel().refresh(fragment.requireContext(), false)
                }

            // kind 18
                18 -> {
                    val fragment = target as WarehouseCacheFragment
                    AccessHelper.SECONDARY.launchWith(fragment.requireContext(), ContextTask(fragment, null, 13))
                }

            // kinds 19 and up (the else branch)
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
