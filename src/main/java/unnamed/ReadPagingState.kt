package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ReadFragment's page state (its getPagingState / getPageViewModel): the chapter's pages and
 * extras as MHView.loadComicPages loaded them (PageListUpdateAction), the page the engine shows
 * ([progress], 1-based, with the image index), the read marks ("0"/"1" a page) and, for a chapter
 * cut out of a bigger file, the [range] of its pages in the list.
 */
class ReadPagingState : ViewModel() {
    @JvmField val pages = ArrayList<Any?>()
    @JvmField val extras = ArrayList<Any?>()
    @JvmField var chapterKey: Pair<Long, String>? = null
    @JvmField var pageIndex: Int = 0
    @JvmField var currentIndex: Int = 0
    @JvmField val progress = MutableLiveData<Pair<Int, Int>>()
    @JvmField val immersiveMode = MutableLiveData(false)
    @JvmField var readMarks: String? = null
    @JvmField var isBackward: Boolean = false
    @JvmField var range: Pair<Int, Int>? = null
    @JvmField val chapterList = ArrayList<Any?>()
    @JvmField var chapterIndex: Int = 0

    val chapters: List<Any?>
        get() = chapterList

    fun hasRange(): Boolean = range != null

    /** The slice [start, end) of [pages] the chapter covers (the whole list without a range). */
    fun range(split: Boolean): Pair<Int, Int> = range ?: Pair(0, pages.size)

    fun hasReadMarks(): Boolean = true

    fun readMarkRange(split: Boolean): Pair<Int, Int> = range(split)

    /** The index in [pages] of the engine's page [index] (0-based, counted inside the range). */
    fun toListIndex(index: Int, split: Boolean): Int = if (hasRange()) range(split).first + index else index

    /** [index] kept inside the page list (inside the range when there is one). */
    fun clampIndex(index: Int, split: Boolean): Int {
        val (start, end) = range(split)
        return maxOf(start, minOf(index, end - 1))
    }

    /** The read marks with every page before [listIndex] marked read. */
    fun buildReadMarks(listIndex: Int, split: Boolean): String {
        val marks = StringBuilder(readMarks ?: "0".repeat(pages.size))
        while (marks.length < pages.size) marks.append('0')
        for (i in 0 until minOf(listIndex + 1, marks.length)) marks.setCharAt(i, '1')
        return marks.toString()
    }
}
