/*
 * Runs maybeRun on cacheTracker's jobs as this observable changes state: becoming active cancels
 * the pending job and starts activeJob once, becoming inactive starts job.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LifecycleCacheWatcher : ObservableData() {

    var cacheTracker: JobRunner? = null

    override fun onActive() {
        super.onActive()
        cacheTracker?.apply {
            this.job?.cancel()
            this.job = null
            if(this.activeJob == null) this.activeJob = scope.launch { maybeRun() }
        }
    }

    override fun onInactive() {
        super.onInactive()
        cacheTracker?.apply {
            // A second inactive call while job is still set hits error, so onActive must clear job
            // in between.
            if(this.job == null) this.job = scope.launch(Dispatchers.Main.immediate) { maybeRun() }
            else error("Cancel call cannot happen without a maybeRun")
        }
    }

    suspend fun maybeRun() {

    }

}
