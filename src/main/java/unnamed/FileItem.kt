/*
 * An abstract base for file and folder entries that loads its children on demand and caches them.
 * Subclasses supply isFileEntry, fetchChildren and getUri. isFile reads the lazy fileFlag, so
 * isFileEntry runs at most once per item. loadChildren fills children from fetchChildren, and
 * getChildren can sort that list by name and store it back.
 */
package unnamed

import android.net.Uri
import java.text.Collator
import java.util.Locale

/** The name WebDavFile and the file lists use for [FileItem]. */
typealias MediaItem = FileItem

/**
 * 文件父类
 *
 * @param name 文件名称
 * @param path 文件路径
 * @param type 来源类型
 * @param index 来源位置
 * @param timestamp 创建时间
 */
abstract class FileItem(
    val name: String,
    val path: String,
    type: WarehouseType,
    val index: Int,
    val timestamp: Long?,
) {

    /**
     * This is the cached child list, where null means not loaded. If fetchChildren returns null,
     * nothing is cached and the next load fetches again.
     */
    var children: List<FileItem>? = null

    /**
     * 是否为文件
     */
    abstract fun isFileEntry(): Boolean

    /**
     * 实际的子文件路径
     */
    abstract suspend fun fetchChildren(charset: ((String) -> Unit)?): List<FileItem>?

    /**
     * Uri读路径
     */
    abstract fun getUri(): Uri

    /**
     * 对象标记
     */
    val fileFlag: Lazy<Boolean> = lazy {
        isFileEntry()
    }
    val linkFlag: Lazy<Boolean> = lazy {
        false
    }
    val hiddenFlag: Lazy<Boolean> = lazy {
        false
    }

    /**
     * 清除子路径
     */
    fun clearChildren() {
        children?.forEach {
            it.clearChildren()
            children = null
        }
    }

    /**
     * 文件类型
     */
    open fun getFileType(): ChapterFormat? = when {
        // The extension labels are uppercase only. An extension not listed here, such as TXT,
        // gives null, while any directory gives DIRECTORY.
        isFile() -> when (PathUtil.getExtension(name)) {
            "ZIP", "CBZ",
            -> ChapterFormat.ZIP_FAST
            "RAR", "CBR",
            "7Z", "CB7",
            "TAR", "CBT",
            -> ChapterFormat.ZIP
            "EPUB",
            -> ChapterFormat.EPUB
            "PDF",
            -> ChapterFormat.PDF
            "MOBI", "AZW3",
            -> ChapterFormat.MOBI
            else -> null
        }
        else -> ChapterFormat.DIRECTORY
    }

    /**
     * 是目录
     */
    fun isDirectory() = !isFile()

    /**
     * 是文件
     */
    fun isFile(): Boolean = fileFlag.value

    /**
     * 加载子文件，按需按名称排序，可让目录优先
     */
    suspend fun getChildren(sort: Boolean, foldersFirst: Boolean, charset: ((String) -> Unit)?): List<FileItem> {
        var list = loadChildren(charset)
        if (list != null && sort) {
            // A list of zero or one entries skips the collator but is still stored in children
            // below.
            if (list.size > 1) {
                val collator = Collator.getInstance(Locale.CHINA)
                val keyed = list.map { Pair(it, SortComparator.sortKey(it.name, collator)) }
                val byName = SortComparator(14)
                // With foldersFirst set, the reversed SortComparator(15) decides the order first,
                // and the name order only breaks ties.
                val comparator = if (foldersFirst) SortComparator(15).reversed().then(byName) else byName
                list = keyed.sortedWith(comparator).map { it.first }
            }
            children = list
        }
        // When sort is false, the list was already stored by loadChildren. A null load gives an
        // empty list here, not null.
        return children ?: emptyList()
    }

    /**
     * 加载子路径
     */
    suspend fun loadChildren(charset: ((String) -> Unit)?): List<FileItem>? {
        children = children ?: fetchChildren(charset)
        return children
    }
}
