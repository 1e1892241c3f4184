package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zenrevo.mhview.databean.other.MHChildAppendInfo

/*
 * ComicActivity's and ComicChapterLoader's names for the rows and library types they use: the
 * comic's reading position (ConfigSyncCoroutine step 3) is a ReadRecord, its chapter rows are
 * ChapterItems, and its warehouse (step 5) is the ReadInfo.
 */

/** The config page's launcher (registerForActivityResult with StartActivityForResult). */
typealias ResultLauncher = ActivityResultLauncher<Intent>

typealias ReadRecord = ChapterFilter

typealias ChapterItem = CacheSizeHolder

typealias ReadInfo = WarehouseEntity

typealias ItemType = ChapterFormat

fun CacheSizeHolder.getType(): ChapterFormat = type

/** A zip's volumes: the JSON list of MHChildAppendInfo, "/" for a single volume (append_info). */
var CacheSizeHolder.childJson: String?
    get() = appendInfo
    set(value) { appendInfo = value }

/** The chapter standing for one volume [info] of this zip. */
fun CacheSizeHolder.toChild(info: MHChildAppendInfo): CacheSizeHolder =
    copy(name = info.name, appendInfo = MoshiProvider.moshi.adapter(MHChildAppendInfo::class.java).toJson(info))

/** A comic that is one book file (offprint): a single zip is shown as its volumes. */
fun ComicCover.isUnpackZip(): Boolean = isOffprint

/** The warehouse the comic's files are read from. */
val WarehouseEntity.source: WarehouseEntity
    get() = this

/**
 * The sponsor record cached for the reading engine (ReaderViewModel.callback). No file of the app
 * writes one and the sponsor check (MH.l5j2h0) answers false, so there is none: the engine gets
 * "", 0 and 0.
 */
fun ScanUtils.Companion.getCachedRoot(): PageData? = null
