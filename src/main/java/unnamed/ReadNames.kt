package unnamed

/*
 * The reader page's names for ReaderViewModel and the chapter row (MHView, PageListUpdateAction,
 * LambdaHandler, FetchBookAndAddSuspend name them so).
 */

/** ActionDispatcher (7) and SuspendActionLambda (14) name the comic's view model ReadViewModel. */
typealias ReadViewModel = ReaderViewModel

/** The chapter the reader shows (MHView.m5430v reads its read marks). */
fun ReaderViewModel.currentEntry(): ScanRecord? = getCurrentChapter()

/** The index of the chapter the reader shows (LambdaHandler: a previous chapter exists). */
fun ReaderViewModel.position(): Int = getCurrentIndex()

/** The comic's chapters (LambdaHandler: a next chapter exists). */
fun ReaderViewModel.pages(): List<ScanRecord> = getChapters()

/** A single volume keeps the comic's name in the reader's tool bar (PageListUpdateAction). */
fun ReaderViewModel.isTitleFixed(): Boolean = isSingleChapter()

/** The read marks of a chapter ("0"/"1" a page) saved this session by SaveReadStateTask. */
val CacheSizeHolder.readState: String?
    get() = SaveReadStateTask.marks[id]

/** The chapter's read marks as the page locator (LambdaHandler) reads them. */
val CacheSizeHolder.text: String?
    get() = readState

/** Replaces the chapter's read marks for this session (null drops them). */
fun CacheSizeHolder.updateText(marks: String?) {
    if (marks == null) SaveReadStateTask.marks.remove(id) else SaveReadStateTask.marks[id] = marks
}

/** Reads the chapter's read marks again: they live only in this session, so nothing is read. */
suspend fun CacheSizeHolder.reload() {}

/** The page locator MHView.loadComicPages asks where the chapter window starts (LambdaHandler). */
typealias PageLocator = LambdaHandler

fun PageLocator.locate(index: Int, isNext: Boolean, autoPlay: Boolean): ReadPageResult =
    invoke(index, isNext, autoPlay) as ReadPageResult

/** What MHView.loadComicPages hands the loaded pages and extras to (PageListUpdateAction). */
typealias PagesLoadedCallback = PageListUpdateAction

/** What MHView.loadComicPages reports load errors to. */
typealias LoadFailedCallback = (List<Any>) -> Unit

/** The scope and the warehouse MHView.loadComicPages scans a chapter with (ReaderCacheManager). */
typealias ScanSource = CoroutineScope4

typealias ScanCallback = WarehouseEntity

/**
 * Where the chapter window starts: the chapter's page count ([position], 1-based last page), the
 * current page inside it ([offset]), its read marks ([label]) and whether chapters lie before and
 * after it.
 */
class ReadPageResult(
    @JvmField val position: Int,
    @JvmField val offset: Int,
    @JvmField val label: String?,
    @JvmField val hasPrevious: Boolean,
    @JvmField val hasNext: Boolean,
)
