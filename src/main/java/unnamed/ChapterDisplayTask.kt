package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the loaded chapters (ComicChapterLoader, on the main dispatcher): the reading position
 * [record], the chapter list and the chapter to start at, set at once so that the detail page and
 * the reader see them together.
 */
class ChapterDisplayTask(
    private val viewModel: ReaderViewModel,
    private val record: ReadRecord?,
    private val chapters: List<ChapterItem>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressLive.value = record
        // The first load posts the resolved config too (later loads only repost it).
        viewModel.resolveConfig()?.let { viewModel.configLive.value = it }
        viewModel.chaptersLive.value = chapters ?: emptyList()
        viewModel.indexLive.value = index
    }
}
