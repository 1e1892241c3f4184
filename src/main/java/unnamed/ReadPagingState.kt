package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrevo.mhview.databean.other.MHFileChildBean

/**
 * ReadFragment's page state (its getPagingState / getPageViewModel): the chapter's pages and
 * extras as MHView.loadComicPages loaded them (PageListUpdateAction), the page the engine shows
 * ([progress], 1-based, with the image index), the read marks ("0"/"1" a page) and the chapter's
 * own chapters (its extras: an EPUB's toc, a zip's folders, as MHFileChildBean ranges of the list).
 * With them the engine shows one of these at a time ([currentIndex], its [range] of the list).
 */
class ReadPagingState : ViewModel() {
    @JvmField val pages = ArrayList<Any?>()
    @JvmField val extras = ArrayList<Any?>()
    @JvmField var chapterKey: Pair<Long, String>? = null
    @JvmField var pageIndex: Int = 0
    /** The shown entry of [chapters] (ReadPageClickListener reads it as chapterIndex). */
    var currentIndex: Int
        get() = chapterIndex
        set(value) { chapterIndex = value }
    @JvmField val progress = MutableLiveData<Pair<Int, Int>>()
    @JvmField val immersiveMode = MutableLiveData(false)
    @JvmField var readMarks: String? = null
    @JvmField var isBackward: Boolean = false
    /** The extras, as the chapter sheet is given them (ReadPageClickListener). */
    @JvmField val chapterList = extras
    @JvmField var chapterIndex: Int = 0

    val chapters: List<Any?>
        get() = chapterList

    private val shownEntry: MHFileChildBean?
        get() = chapters.getOrNull(currentIndex) as MHFileChildBean?

    fun hasRange(): Boolean = shownEntry != null

    /**
     * The slice [start, end) of [pages] the shown entry covers (the whole list without entries).
     * Pages before the first entry (an EPUB's cover page outside its toc) are read with it.
     */
    fun range(split: Boolean): Pair<Int, Int> =
        shownEntry?.let { Pair(if (currentIndex == 0) 0 else it.startIndex, it.endIndex) } ?: Pair(0, pages.size)

    fun hasReadMarks(): Boolean = true

    fun readMarkRange(split: Boolean): Pair<Int, Int> = range(split)

    /** The index in [pages] of the engine's page [index] (0-based, counted inside the range). */
    fun toListIndex(index: Int, split: Boolean): Int = if (hasRange()) range(split).first + index else index

    /** The entry of [chapters] that holds the page [index] of the list (the first or last one outside them; 0 without entries). */
    fun clampIndex(index: Int, split: Boolean): Int =
        maxOf(0, chapters.indexOfLast { (it as MHFileChildBean).startIndex <= index })

    /** The read marks with every page before [listIndex] marked read. */
    fun buildReadMarks(listIndex: Int, split: Boolean): String {
        val marks = StringBuilder(readMarks ?: "0".repeat(pages.size))
        while (marks.length < pages.size) marks.append('0')
        for (i in 0 until minOf(listIndex + 1, marks.length)) marks.setCharAt(i, '1')
        return marks.toString()
    }
}
