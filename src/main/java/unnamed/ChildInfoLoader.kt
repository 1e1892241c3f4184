/*
 * A suspending task for the current chapter that writes a key into the matching child entry of the
 * first child chapter. If the chapter's childAppend parses, it queries children by the settings
 * id, marks the entry whose source, chapter id and name match, saves the list with
 * updateChildAppend and applies the key to the chapter. It then clears the match flag when the
 * first child has an appendKey. When childAppend is null or "/", it instead sets appendKey on the
 * chapter and records the match with the key. The label field decides where each resumption
 * continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import com.squareup.moshi.Types

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChildInfoLoader : SuspendLambda, Function2<CoroutineScope4, Continuation<Any?>, Any?> {

    /**
     * Timestamp passed to every MemoryFileWriter write to pick the record.
     */
    @JvmField val timeItem: Long
    @JvmField val reader: ReaderViewModel
    /**
     * Resume point: 0 start, 1 after queryChildren, 2 after updateChildAppend, 3 after the
     * clearing isChildMatched, 4 after the final isChildMatched.
     */
    @JvmField var label = 0
    @JvmField val key: String

    // Values kept across suspension points
    @JvmField var chapter: ChapterRecord? = null
    /**
     * Stays true only when childAppend is null or "/"; finish writes only in that case.
     */
    @JvmField var isFirstAccess = true
    @JvmField var appendInfo: MHChildAppendInfo? = null
    @JvmField var firstChild: ChapterRecord? = null

    constructor(
        reader: ReaderViewModel,
        key: String,
        timestamp: Long,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.reader = reader
        this.key = key
        this.timeItem = timestamp
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // The value argument is ignored; only the captured reader, key and timestamp carry over.
        return ChildInfoLoader(reader, key, timeItem, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope4, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ChildInfoLoader).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val readerVM =
                    reader.getCurrentChapter() ?: return Unit
                chapter = readerVM

                isFirstAccess = true
                val childAppend = readerVM.childAppend
                // "/" is handled like null, so such a chapter takes the finish path.
                if (childAppend != null && childAppend != "/") {
                    isFirstAccess = false
                    var mhChildAppendInfo: MHChildAppendInfo? = null
                    try {
                        mhChildAppendInfo = MoshiProvider.moshi
                            .adapter(MHChildAppendInfo::class.java)
                            .fromJson(childAppend)
                    } catch (e: Exception) {
                        // A parse failure leaves mhChildAppendInfo null and falls to finish, which
                        // writes nothing because isFirstAccess is already false.
                        e.printStackTrace()
                    }
                    if (mhChildAppendInfo != null) {
                        var mid = reader.getSettings().id
                        appendInfo = mhChildAppendInfo
                        // The label is set before the call so a suspended query resumes in branch
                        // 1 with the child list as result.
                        label = 1
                        val children = MemoryFileWriter.queryChildren(
                            mid,
                            this
                        )
                        if (children === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return onChildrenLoaded(children)
                    }
                }
                return finish()
            }

            1 -> {
                val children = result.getOrThrow()
                return onChildrenLoaded(children)
            }

            2 -> {
                result.getOrThrow()
                // Resuming after updateChildAppend applies the key here, as the direct path does
                // after the call below.
                chapter!!.applyKey(key)
                return clearAppendKey(firstChild!!)
            }

            3 -> {
                result.getOrThrow()
                return finish()
            }

            4 -> {
                result.getOrThrow()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // Marks the matching entry of the first child's append list with the key and stores the list
    private fun onChildrenLoaded(children: Any?): Any? {
        val readerVM = chapter!!
        val info = appendInfo
        // An empty child list ends at finish.
        val first = (children as List<*>).getOrNull(0) as ChapterRecord? ?: return finish()
        val childAppend = first.childAppend
        if (childAppend != null) {
            var infoList: List<MHChildAppendInfo?>? = null
            try {
                val type = Types.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
                infoList = MoshiProvider.moshi
                    .adapter<List<MHChildAppendInfo?>>(type)
                    .fromJson(childAppend)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (infoList != null) {
                // An entry matches only when sourceId, chapterId and chapterName all equal the
                // parsed appendInfo.
                val matched = infoList.firstOrNull {
                    it?.sourceId == info?.sourceId &&
                        it?.chapterId == info?.chapterId &&
                        it?.chapterName == info?.chapterName
                }
                if (matched != null) {
                    matched.childKey = key
                    // If serialization throws, the empty string is still passed to
                    // updateChildAppend.
                    val json = try {
                        MoshiProvider.moshi.adapter(List::class.java).toJson(infoList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    appendInfo = null
                    // firstChild is kept so branch 2 can continue with clearAppendKey after
                    // resuming.
                    firstChild = first
                    label = 2
                    if (MemoryFileWriter.updateChildAppend(timeItem, json, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    readerVM.applyKey(key)
                }
            }
        }
        return clearAppendKey(first)
    }

    private fun clearAppendKey(first: ChapterRecord): Any? {
        val appendKey = first.appendKey
        // Example: appendKey null or "" skips the call; "k" passes null to isChildMatched for this
        // timestamp.
        if (appendKey != null && appendKey.length > 0) {
            appendInfo = null
            firstChild = null
            label = 3
            if (MemoryFileWriter.isChildMatched(timeItem, null, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return finish()
    }

    private fun finish(): Any? {
        // Example: childAppend null sets appendKey to key and calls isChildMatched with the key; a
        // parsed childAppend returns Unit here.
        if (isFirstAccess) {
            val readerVM = chapter!!
            readerVM.appendKey = key
            chapter = null
            appendInfo = null
            firstChild = null
            label = 4
            if (MemoryFileWriter.isChildMatched(timeItem, key, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
