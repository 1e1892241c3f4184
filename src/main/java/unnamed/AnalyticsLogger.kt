package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event bus (not analytics): the screens post errors, loading state and messages here,
 * and MainActivity shows them (errorLive -> ErrorReporter, loadingLive -> the loading dialog,
 * messageLive -> a toast). [flag] is set by SplashViewModel once the start-up work is done.
 */
object AnalyticsLogger {

    @JvmField
    val errorLive = MutableLiveData<Any?>()

    @JvmField
    val loadingLive = MutableLiveData<Boolean?>()

    @JvmField
    val messageLive = MutableLiveData<String?>()

    @JvmStatic
    var flag = false

    /**
     * The last list change: the id of the tab whose comic list changed (-1 every tab) and whether
     * its data must be reloaded. Posted by [log].
     */
    @JvmField
    val changeLive = MutableLiveData<Pair<Long, Boolean>?>()

    /** Reports that the comic list of tab [tabId] changed (ComicRequestState, ConfigListFragment). */
    @JvmStatic
    fun log(tabId: Long, reload: Boolean) {
        changeLive.postValue(tabId to reload)
    }

    /** Reports that a list entry changed (the reader's comic got other config ids): the main lists update it. */
    @JvmStatic
    fun log(type: UpdateType, entry: AppComponent) {
        ListUpdateBus.post(type, entry.kind, mapOf(entry.comic.comic.id to entry))
    }

    /** What the open comic's reading has reached (ReaderViewModel.recordReadStats). */
    @JvmField
    val statsFlow = MutableLiveData<ReadStatsState?>()

    /** Logs one ReaderViewModel.loadData call: the comic, its source and the reload flags. */
    @JvmStatic
    fun logFrame(comicId: Long, sourceId: Int, vararg reloads: Boolean) {
        android.util.Log.d("MH", "load comic $comicId from $sourceId: ${reloads.joinToString()}")
    }
}
