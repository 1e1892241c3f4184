/*
 * Loads a comic reader's starting state once, under a lock held by the view model. It starts six
 * ConfigSyncCoroutine jobs in parallel and awaits their results in a fixed order. Each result is
 * cast and passed to the view model or one of its LiveData fields, and any thrown error ends in
 * errorLive. A single fast-zip chapter may first be expanded into its children. The start index is
 * then taken from the read record, and ChapterDisplayTask runs on the main thread.
 */
package unnamed

import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.squareup.moshi.Types as JsonTypes

/**
 * Uses the activity only for its error strings.
 */
class ComicChapterLoader(
    private val viewModelRef: ReaderViewModel,
    private val activity: ComicActivity
) {

    /**
     * The given scope is the parent of every async job, so all six jobs run while the awaits below
     * suspend.
     */
    suspend fun load(scope: CoroutineScope) {
        val viewModel = viewModelRef
        val ctx = activity

        val mutex = viewModel.eventChannel
        // The lock stays held across every suspension, so concurrent callers wait. The finally
        // releases it even on the early return after a failed child lookup.
        mutex.lock()
        try {
            // The flag is cleared before any work, so a failed load is not retried and later calls
            // take the else branch.
            if (viewModel.getFirstLoad()) {
                viewModel.markFirstLoadDone()

                if (!viewModel.isAutoPlay()) {
                    viewModel.loadingLive.postValue(true)
                }

                try {
                    val settingsJob = scope.async(block = ConfigSyncCoroutine(viewModel, 0))
                    val urlJob = scope.async(block = ConfigSyncCoroutine(viewModel, 3))
                    val infoJob = scope.async(block = ConfigSyncCoroutine(viewModel, 1))
                    val viewLogJob = scope.async(block = ConfigSyncCoroutine(viewModel, 2))
                    val progressJob = scope.async(block = ConfigSyncCoroutine(viewModel, 5))
                    val chapterJob = scope.async(block = ConfigSyncCoroutine(viewModel, 4))

                    val root = ScanUtils.getCachedRoot()
                    viewModel.callback = root

                    // Results are awaited in this order whichever job finishes first, since all
                    // six were already started.
                    val record = urlJob.await() as ReadRecord?

                    val info = checkNotNull(infoJob.await()) { ctx.getString(R.string.config_null) }
                    // When the awaited value is null, checkNotNull throws an IllegalStateException
                    // carrying that string, and the outer catch posts it.
                    viewModel.setSelectedConfig(info as MHConfigBean)

                    viewModel.setReaderConfig(viewLogJob.await() as MHConfigBean?)
                    viewModel.visibleLive.postValue(true)

                    val logEntry = checkNotNull(progressJob.await()) { ctx.getString(R.string.comic_read_error) }
                    viewModel.applyReadInfo(logEntry as ReadInfo)

                    viewModel.chapterLive.postValue(chapterJob.await() as List<*>)

                    // The index stays 0 unless a chapter matches the record.
                    var chapters = settingsJob.await() as List<ChapterItem>?
                    var index = 0

                    // Expand a single fast-zip entry into its child entries
                    if (viewModel.getSettings().isUnpackZip() && chapters!!.size == 1) {
                        val item = chapters.getOrNull(0)
                        if (item != null && item.getType() == ItemType.ZIP_FAST) {
                            // Children are fetched on the IO dispatcher only when missing. If they
                            // are still missing afterwards, the load stops with child_error.
                            if (item.childJson == null) {
                                val app = App.instance
                                val source = viewModel.readInfo!!.source
                                withContext(Dispatchers.IO, ZipChildTask(item, app, source))
                                if (item.childJson == null) {
                                    viewModel.errorLive.postValue(ctx.getString(R.string.child_error))
                                    return
                                }
                            }
                            val json = item.childJson
                            // A value of "/" keeps the single item, and so does a parse error,
                            // which is printed. For example, a JSON array of three entries turns
                            // the one item into three, each made by toChild.
                            if (json != null && json != "/") {
                                val parsed = try {
                                    val type = JsonTypes.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
                                    MoshiProvider.moshi.adapter<Any>(type).fromJson(json)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                val children = parsed as List<MHChildAppendInfo>?
                                if (children != null) {
                                    chapters = children.map { item.toChild(it) }
                                }
                            }
                        }
                    }

                    if (record != null) {
                        // indexOfFirst gives -1 when nothing matches, which leaves index 0. A
                        // match on the third chapter gives index 2.
                        val found = chapters!!.indexOfFirst { record.matches(it) }
                        if (found > -1) {
                            index = found
                        }
                    }

                    withContext(Dispatchers.Main, ChapterDisplayTask(viewModel, record, chapters, index))

                    if (!viewModel.isAutoPlay()) {
                        viewModel.loadingLive.postValue(false)
                    }
                } catch (e: Exception) {
                    // Failed checks, bad casts and failed awaits all end here, and only the
                    // message is posted.
                    viewModel.errorLive.postValue(e.message)
                }
            } else {
                // Later calls skip loading and post the config only when it is non-null.
                val config = viewModel.resolveConfig()
                if (config != null) {
                    viewModel.configLive.postValue(config)
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}

/** Loads the comic for ComicActivity: its configs, position, tags and chapters (ReaderViewModel's prepare). */
suspend fun ReaderViewModel.prepare(activity: ComicActivity) = coroutineScope {
    // Because of coroutineScope, prepare returns only after every job started by load has
    // completed.
    ComicChapterLoader(this@prepare, activity).load(this)
}
