package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Saves a chapter's read marks ("0"/"1" a page; MHView.m5430v) for chapter [chapterId]. The first
 * commit's database has no column for them, so they are kept for the session (read back through
 * CacheSizeHolder.readState).
 */
class SaveReadStateTask(
    @JvmField val viewModel: ReaderViewModel,
    @JvmField val marks: String,
    @JvmField val chapterId: Long,
    @JvmField val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Companion.marks[chapterId] = marks
    }

    companion object {
        @JvmField val marks = java.util.concurrent.ConcurrentHashMap<Long, String>()
    }
}
