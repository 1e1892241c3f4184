package unnamed

import com.zenrevo.mhview.databean.room.MHDatabase
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The repository calls of LastReadCoroutine and ChildInfoLoader in continuation-passing form: each runs its
 * MhDataRepository (or DAO) call with the lambda as completion and returns the result or
 * COROUTINE_SUSPENDED.
 */
object MemoryFileWriter {
    /** Whether the comic [id] is still in the database (before it is opened from a list row). */
    @JvmStatic
    fun checkComic(id: Long, completion: Continuation): Any? =
        run(completion) { MHDatabase.instance.mhDao().queryRootRecord(id) != null }

    /** Whether the comic of a bookmark is still in the database. */
    @JvmStatic
    fun checkEntry(comicId: Long, completion: Continuation): Any? = checkComic(comicId, completion)

    /** Renames the comic [id] to [name]; true when a row changed. */
    @JvmStatic
    fun updateLastRead(id: Long, name: String, completion: Continuation): Any? =
        run(completion) { MhDataRepository.updateRootName(id, name) }

    /** The last read comic (of tab [tabId], or of all): the bundle, or null with "is encrypted". */
    @JvmStatic
    fun findLastRead(tabId: Long?, completion: Continuation): Any? =
        run(completion) { MhDataRepository.queryHistoryList(tabId) }

    /** The chapters of the comic [rootId] in reading order (ChildInfoLoader). */
    @JvmStatic
    fun queryChildren(rootId: Long, completion: Continuation): Any? =
        run(completion) { MhDataRepository.queryChildrenSorted(rootId) }

    /** Stores the append info of the chapter [chapterId]. */
    @JvmStatic
    fun updateChildAppend(chapterId: Long, json: String?, completion: Continuation): Any? =
        run(completion) { MhDataRepository.updateChildAppend(chapterId, json) }

    /** Stores the child key of the chapter [chapterId] (null clears it). */
    @JvmStatic
    fun isChildMatched(chapterId: Long, key: String?, completion: Continuation): Any? =
        run(completion) { MhDataRepository.isChildMatched(chapterId, key) }

    private fun run(completion: Continuation, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(completion)
}
