/*
 * Holds the reader state for one comic, built from the request bean in the SavedStateHandle, and
 * publishes it through LiveData: the comic, its chapters and current index, the reading progress,
 * the tags and the resolved reading config. loadData reloads from the database only the parts its
 * flags ask for, and loadChapters then picks the index that matches the progress. updateConfigs
 * stores the default and landscape configs on the comic and republishes whichever one modeProvider
 * selects. defaultConfig must be set through setSelectedConfig before updateConfigs, loadData with
 * reloadConfig or getEffectiveSettings runs, or the lateinit read throws.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ReaderViewModel(state: SavedStateHandle) : ViewModel() {
    @JvmField val appComponent: AppComponent
    private val sourceId: Int
    private val readerOptions: ComicListSortType
    @JvmField val autoPlayLive: MutableLiveData<Boolean>
    private val autoPlayValue: Boolean
    private val isOffline: Boolean
    val settingsLive: MutableLiveData<ComicCover>
    val chaptersLive: MutableLiveData<List<ScanRecord>>
    val configLive: MutableLiveData<MHConfigBean>
    private val eventFlow: Flow<MHConfigBean>
    val progressLive: MutableLiveData<OpSelection?>
    val indexLive: MutableLiveData<Int>
    private var firstLoad: Boolean
    private var pendingStart: Boolean
    /**
     * Holds the tag lists posted by saveAndPostList and is exposed as chapterLive.
     */
    private val historyLive: MutableLiveData<List<*>>
    val errorLive: MutableLiveData<String?>
    val loadingLive: MutableLiveData<Boolean?>
    val visibleLive: MutableLiveData<Boolean?>
    val eventChannel = Mutex()
    lateinit var defaultConfig: MHConfigBean
        private set
    /**
     * A null value means no landscape config, and resolveConfig then falls back to defaultConfig.
     */
    @JvmField var selectedConfig: MHConfigBean? = null
    private var pendingUpdate: Any? = null
    var navigatedToReader = false
    var callback: PageData? = null

    /**
     * Until this is set, resolveConfig returns null and updateConfigs leaves configLive unchanged.
     */
    var modeProvider: (() -> ReadingDirection)? = null

    /** The reader's back press: ComicActivity leaves the reader (ComicEventHandler 2). */
    val backPressEvent = MutableLiveData<Boolean?>()

    /** The comic's warehouse (ComicChapterLoader): where its files are read from. */
    var readInfo: WarehouseEntity? = null

    /** The comic's tags as loaded (ComicChapterLoader; loadTags posts to the same list). */
    val chapterLive: MutableLiveData<List<*>>
        get() = historyLive

    fun applyReadInfo(info: WarehouseEntity) {
        readInfo = info
    }

    /** The chapter sheet's (ChildBookmarkFragment) chapters, the current one, the comic, and whether it is a single chapter. */
    fun getPageList(): List<ScanRecord> = getChapters()

    fun getPageLocation(): Int = getCurrentIndex()

    fun getChapterData(): ComicCover = getSettings()

    fun isActionEvent(): Boolean = isSingleChapter()

    init {
        // A missing entry throws a NullPointerException through the !!, and a value of another
        // type throws a ClassCastException.
        val request = state.get<Any?>("request_bean")!! as RequestBean2
        appComponent = request.appComponent
        sourceId = request.sourceId
        readerOptions = request.readerOptions
        val autoPlay: Boolean = request.autoPlay
        this.autoPlayLive = MutableLiveData<Boolean>(autoPlay)
        this.autoPlayValue = autoPlay
        isOffline = request.offline
        // getSettings reads appComponent.holder.comic, so this must come after appComponent is
        // assigned.
        val current: ComicCover = getSettings()
        this.settingsLive = MutableLiveData<ComicCover>(current)
        this.chaptersLive = MutableLiveData<List<ScanRecord>>()
        this.configLive = MutableLiveData<MHConfigBean>()
        // configLive must already exist here, because the flow wraps that instance.
        this.eventFlow = configLive.asFlow()
        this.progressLive = MutableLiveData<OpSelection?>()
        this.indexLive = MutableLiveData<Int>()
        this.firstLoad = true
        this.pendingStart = true
        this.historyLive = MutableLiveData<List<*>>()
        this.errorLive = MutableLiveData<String?>()
        this.loadingLive = MutableLiveData<Boolean?>()
        this.visibleLive = MutableLiveData<Boolean?>()
    }

    /** Whether the first load (ComicChapterLoader) is still to run. */
    fun getFirstLoad(): Boolean = firstLoad

    fun markFirstLoadDone() {
        firstLoad = false
    }

    /** The comic's reading config as loaded (ComicChapterLoader, ConfigSyncCoroutine step 1). */
    fun setSelectedConfig(config: MHConfigBean) {
        defaultConfig = config
    }

    /** The landscape ("h") config as loaded (ConfigSyncCoroutine step 2): the comic's or the default one. */
    fun setReaderConfig(config: MHConfigBean?) {
        selectedConfig = config
    }

    /** The comic's reading config (ComicActivity: screen orientation, the config page). */
    fun getEffectiveSettings(): MHConfigBean = defaultConfig

    /** The landscape config handed to the config page with the comic's one. */
    val baseConfig: MHConfigBean?
        get() = selectedConfig

    fun maybeOpenReader(navController: NavController) {
        // One open a visit of the detail page (ComicDestinationListener clears the flag there). The
        // flag is set before the destination check, so a call made outside detailFragment uses it up.
        if (!navigatedToReader) {
            navigatedToReader = true
            val entry = navController.currentBackStackEntry
            if (entry != null && entry.destination.id == R.id.detailFragment) {
                navController.navigate(R.id.action_detailFragment_to_readFragment, null as Bundle?)
            }
        }
    }

    /**
     * The comic row is read again when either the comic or the config flag is set, because the
     * config ids are stored on the comic. If the row is missing, the config and comic steps are
     * skipped, but history and tags still reload and the analytics frame is still logged.
     */
    suspend fun loadData(
        reloadConfig: Boolean,
        reloadHistory: Boolean,
        reloadTags: Boolean,
        reloadComic: Boolean
    ) {
        if (reloadComic || reloadConfig) {
            val comic = MHDatabase.instance.mhDao().queryRootRecord(getSettings().id)
            if (comic != null) {
                appComponent.holder.comic = comic
                if (reloadConfig) {
                    val configId = getSettings().configId
                    // A null configId falls back to the repository default, and the !! throws if
                    // the chosen lookup returns nothing.
                    val config = (if (configId == null) {
                        MhDataRepository.getDefaultConfig()
                    } else {
                        MHDatabase.instance.mhConfigDao().getConfig(configId)
                    })!!
                    val selectedId = getSettings().selectedConfigId
                    val selected = if (selectedId == null) {
                        null
                    } else {
                        MHDatabase.instance.mhConfigDao().getConfig(selectedId)
                    }
                    // record is false, so reloading from the database does not add read stats.
                    updateConfigs(config, selected, false)
                }
                if (reloadComic) {
                    this.settingsLive.postValue(getSettings())
                }
            }
        }
        if (reloadHistory) {
            // This uses setValue, so it must run on the main thread, and it must come before
            // loadChapters, which reads this progress to choose the index.
            this.progressLive.value = MHDatabase.instance.mhHistoryDao()
                .getAllHistoryDatabase(getSettings().id, 1, 0, 0)
            loadChapters()
        }
        if (reloadTags) {
            loadTags()
        }
        AnalyticsLogger.logFrame(getSettings().id, sourceId, reloadConfig, reloadHistory, reloadTags, reloadComic)
    }

    /**
     * A linear search for the chapter with the same chapterId and spec. For example, with chapters
     * A, B and C and an attachment for B, the index is 1, and the progress takes the attachment's
     * page and offset with the current time. When nothing matches, the progress and index are left
     * unchanged.
     */
    fun selectChapter(attachment: Attachment) {
        var index: Int
        val size = getChapters().size
        index = 0
        while (index < size) {
            val next = getChapters()[index]
            if (next.chapterId == attachment.chapterId && AppUtils.isSameSpec(next.spec, attachment.spec)) {
                break
            }
            index++
        }
        if (index >= size) {
            index = -1
        }
        if (index >= 0) {
            this.progressLive.value = OpSelection(
                attachment.comicId, attachment.chapterId, attachment.page, attachment.offset,
                System.currentTimeMillis(), attachment.spec
            )
            setCurrentIndex(index)
        }
    }

    /**
     * An index outside the list is ignored, so with three chapters a call with 3 or -1 changes
     * nothing.
     */
    fun setCurrentIndex(i: Int) {
        if (i >= 0 && i < getChapters().size) {
            this.indexLive.value = i
        }
    }

    /**
     * The index is 0 when there is no progress or no chapter matches it. Both values are posted,
     * so chaptersLive and indexLive update later on the main thread, not when this returns.
     */
    suspend fun loadChapters() {
        val chapters: List<ScanRecord> = MhDataRepository.queryChildrenSorted(getSettings().id)
        val progress = this.progressLive.value
        var index = 0
        if (progress != null) {
            val found = chapters.indexOfFirst { progress.matches(it) }
            if (found > -1) {
                index = found
            }
        }
        this.chaptersLive.postValue(chapters)
        this.indexLive.postValue(index)
    }

    fun getCurrentIndex(): Int {
        // Before any index has been set this is 0, even when the chapter list is empty.
        return this.indexLive.value ?: 0
    }

    fun getChapters(): List<ScanRecord> {
        return this.chaptersLive.value ?: emptyList()
    }

    fun getCurrentChapter(): ScanRecord? {
        // Returns null when the list is empty or the index is past its end.
        return getChapters().getOrNull(getCurrentIndex())
    }

    fun getSettings(): ComicCover {
        return appComponent.holder.comic
    }

    fun getConfig(): MHConfigBean {
        // This throws until a config has been resolved into configLive.
        return this.configLive.value!!
    }

    fun isSingleChapter(): Boolean {
        // This is true only when the comic is in single mode and has exactly one chapter.
        return getSettings().singleMode && getChapters().size == 1
    }

    fun isAutoPlay(): Boolean {
        return this.autoPlayLive.value!!
    }

    /**
     * Each config is compared with equals, and the comic's configId or selectedConfigId is updated
     * only when that config differs. Read stats are recorded only when something changed and
     * record is true.
     */
    fun updateConfigs(config: MHConfigBean, selected: MHConfigBean?, record: Boolean) {
        var changed = false
        if (defaultConfig != config) {
            getSettings().configId = config.configId
            defaultConfig = config
            changed = true
        }
        if (this.selectedConfig != selected) {
            getSettings().selectedConfigId = selected?.configId
            this.selectedConfig = selected
            changed = true
        }
        if (changed) {
            // A null here means no mode is available, and configLive then keeps its previous
            // config.
            val resolved = resolveConfig()
            if (resolved != null) {
                this.configLive.value = resolved
            }
            if (record) {
                recordReadStats(global = true)
            }
        }
    }

    suspend fun loadTags() {
        val tags = MHDatabase.instance.mhTagDao().getTagListDatabase(getSettings().id, 1, 0)
        saveAndPostList(tags, false)
    }

    suspend fun saveAndPostList(tags: List<MHTag>, save: Boolean) {
        // With save set, the tag counts are persisted before the list is posted, so observers see
        // the list only after the write.
        if (save) {
            MhDataRepository.updateTagCounts(getSettings().id, tags)
        }
        this.historyLive.postValue(tags)
    }

    /**
     * Returns null when there is no current chapter or no album. An empty note is stored as null.
     * The result is whatever the insert in the collectSuspend block assigns, or null if that block
     * has not run by the time this returns.
     */
    suspend fun reportProgress(
        context: Context?,
        chapterId: Long,
        page: Int,
        offset: Int,
        note: String,
        album: MHBaseImageBean?
    ): Any? {
        var result: Any? = null
        val chapter: ScanRecord? = getCurrentChapter()
        if (chapter != null) {
            val noteOrNull = if (note.isEmpty()) null else note
            val attachment = Attachment(
                album ?: return null, getSettings().id, chapterId,
                page, offset, chapter.spec, noteOrNull, System.currentTimeMillis(), 0L
            )
            Coroutines.collectSuspend(context) {
                result = MhDataRepository.insertAttachment(attachment)
            }
        }
        return result
    }

    /**
     * Merges flags for the current comic into the shared stats, weighted by sourceId. A sourceId
     * of 0 records nothing. Each value is combined with maxOf, so stored values never go down:
     * with sourceId 5 and global set, the level becomes the larger of 5 and the old level.
     */
    private fun recordReadStats(
        global: Boolean = false,
        first: Boolean = false,
        second: Boolean = false,
        third: Boolean = false,
        fourth: Boolean = false
    ) {
        val count = sourceId
        if (count == 0) {
            return
        }
        val globalCount = if (global) count else 0
        // The other per-comic values are only counted when the first one is not set
        val firstCount = if (first) count else 0
        // For example, with first and second both set, secondCount is 0, but a second value stored
        // earlier is kept by the maxOf below.
        val secondCount = if (!first && second) count else 0
        val thirdCount = if (!first && third) count else 0
        val fourthCount = if (!first && fourth) count else 0
        val comicId = getSettings().id
        val statsFlow = AnalyticsLogger.statsFlow
        // With no stats yet, a fresh state with level 0 is created. Otherwise the existing state
        // is changed in place and then assigned back.
        val stats = statsFlow.value ?: ReadStatsState(0, LinkedHashMap())
        stats.level = maxOf(globalCount, stats.level)
        val entries = stats.entries
        val previous = entries[comicId]
        entries[comicId] = ReadStatsEntry(
            maxOf(firstCount, previous?.first ?: 0),
            maxOf(secondCount, previous?.second ?: 0),
            maxOf(thirdCount, previous?.third ?: 0),
            maxOf(fourthCount, previous?.fourth ?: 0)
        )
        statsFlow.value = stats
    }

    /**
     * Ordinal 0 picks defaultConfig, and ordinal 1 picks selectedConfig, falling back to
     * defaultConfig when that is null. Any other ordinal throws inside the try and ends as null,
     * the same result as a missing modeProvider.
     */
    fun resolveConfig(): MHConfigBean? {
        val mode = this.modeProvider?.invoke() ?: return null
        try {
            return when (mode.ordinal) {
                0 -> defaultConfig
                1 -> this.selectedConfig ?: defaultConfig
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * With no existing progress and no chapter, nothing happens. Given a chapter and no progress,
     * a new OpSelection is made with time 0. For example, a call with chapter X and page 3 creates
     * it and then stamps it with the current time.
     */
    fun updatePlayback(chapter: ScanRecord? = null, page: Int = 0, offset: Int = 0) {
        if (chapter != null && this.progressLive.value == null) {
            this.progressLive.value = OpSelection(
                getSettings().id, chapter.chapterId,
                page, offset, 0L, chapter.spec
            )
        }
        val progress = this.progressLive.value
        if (progress != null) {
            if (chapter != null) {
                // The OpSelection already held by progressLive is changed in place, so its
                // observers are not notified of these changes.
                progress.chapterId = chapter.chapterId
                progress.spec = chapter.spec
            }
            progress.page = page
            progress.offset = offset
            progress.time = System.currentTimeMillis()
            // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            viewModelScope.launch {
                MHDatabase.instance.mhHistoryDao().insertHistory(progress)
            }
        }
    }
}
