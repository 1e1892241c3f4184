package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the chapter sheet (ChildBookmarkFragment, "request_bean") is opened with
 * (ComicActivity.showChapterSheet): the comic's chapters and the current one, the entries inside the
 * current chapter and the current entry, the comic's id (for its bookmarks) and whether the comic is a
 * single chapter (the chapter list is then hidden).
 */
@Parcelize
class PageListBean(
    @JvmField val pageList: List<ScanRecord>,
    @JvmField val pageLocation: Int,
    @JvmField val chapters: @RawValue List<Any>,
    @JvmField val chapterLocation: Int,
    @JvmField val comicId: Long,
    @JvmField val hideChild: Boolean,
) : Parcelable
