package unnamed

import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.zenrevo.mhview.databean.room.config.MHConfigBean

/*
 * The reader's names for the Room rows and their columns. ReaderViewModel and its loaders name a
 * chapter row (mh_child, CacheSizeHolder) ScanRecord, and the reading position (mh_history,
 * ChapterFilter) OpSelection; the chapter is the row's id, its "spec" the append_info column
 * (one MHChildAppendInfo for a chapter cut out of a zip, the list of them on the zip itself).
 */

typealias ScanRecord = CacheSizeHolder

typealias OpSelection = ChapterFilter

val CacheSizeHolder.chapterId: Long
    get() = id

var CacheSizeHolder.spec: String?
    get() = appendInfo
    set(value) { appendInfo = value }

var ChapterFilter.comicId: Long
    get() = rootId
    set(value) { rootId = value }

var ChapterFilter.chapterId: Long
    get() = childId
    set(value) { childId = value }

var ChapterFilter.spec: String?
    get() = appendInfo
    set(value) { appendInfo = value }

var ChapterFilter.offset: Int
    get() = startLoc
    set(value) { startLoc = value }

var ChapterFilter.time: Long
    get() = date
    set(value) { date = value }

/** True when this position lies in [chapter]: the same chapter row and the same append info. */
fun ChapterFilter.matches(chapter: CacheSizeHolder): Boolean =
    childId == chapter.id && AppUtils.isSameSpec(appendInfo, chapter.appendInfo)

val Attachment.comicId: Long
    get() = rootId

val Attachment.chapterId: Long
    get() = childId

val Attachment.spec: String?
    get() = appendInfo

val Attachment.offset: Int
    get() = startLoc

/** The comic's landscape ("h") reading config, used in place of config_id when the screen is wide. */
var ComicCover.selectedConfigId: Long?
    get() = hConfigId
    set(value) { hConfigId = value }

/** A single volume (offprint): with one chapter the reader skips the chapter list. */
val ComicCover.singleMode: Boolean
    get() = isOffprint

/** The comic's reading position (ReaderViewModel.loadData); the other arguments pick nothing more. */
suspend fun HistoryDao.getAllHistoryDatabase(rootId: Long, limit: Int, offset: Int, flags: Int): ChapterFilter? =
    queryByRootId(rootId)

/** The comic's tags (ReaderViewModel.loadTags); the other arguments pick nothing more. */
suspend fun TagDao.getTagListDatabase(comicId: Long, limit: Int, offset: Int): List<MHTag> =
    queryComicTags(comicId)

/** The bookmark a bookmark-list row stands for (ComicDetailFragment). */
val ComicBundle.bookmark: Attachment?
    get() = attachment

/** The comic of a list row (LastReadCoroutine). */
val ComicBundle.info: ComicCover
    get() = comic

/** A chapter row as ChildInfoLoader names it. */
typealias ChapterRecord = CacheSizeHolder

/** The chapter's append info (one MHChildAppendInfo, or the list of them on a zip). */
var CacheSizeHolder.childAppend: String?
    get() = appendInfo
    set(value) { appendInfo = value }

/** The chapter's child key (column image_type_list, written by MhDataRepository.isChildMatched). */
var CacheSizeHolder.appendKey: String?
    get() = imageTypeList
    set(value) { imageTypeList = value }

/** Records [key] as the child key in the chapter's own append info, when it has one. */
fun CacheSizeHolder.applyKey(key: String) {
    val text = appendInfo ?: return
    if (text == "/" || text.startsWith("[")) return
    val adapter = MoshiProvider.moshi.adapter(MHChildAppendInfo::class.java)
    val info = try { adapter.fromJson(text) } catch (e: Exception) { null } ?: return
    info.childKey = key
    appendInfo = adapter.toJson(info)
}

/** The append info's fields under the names ChildInfoLoader compares them by. */
val MHChildAppendInfo.sourceId: Long
    get() = value1

val MHChildAppendInfo.chapterId: Long?
    get() = value2

val MHChildAppendInfo.chapterName: String
    get() = name

var MHChildAppendInfo.childKey: String?
    get() = imageTypeList
    set(value) { imageTypeList = value }

/** The comic's id as ConfigSyncCoroutine names it. */
val ComicCover.itemId: Long
    get() = id

/** The comic's landscape ("h") reading config as ConfigSyncCoroutine names it. */
val ComicCover.secondaryConfigId: Long?
    get() = hConfigId

/** The Room DAO implementations under the names ConfigSyncCoroutine casts to. */
typealias ConfigDaoImpl = ConfigDao_Impl

typealias HistoryDaoImpl = HistoryDao_Impl

/** The screen orientation a reading config asks for (ComicActivity.updateRequestedOrientation). */
val MHConfigBean.deviceOrientation: DeviceOrientationsType
    get() = deviceOrientationsType
