package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Fills in the volume list (childJson) of a comic's single fast-zip chapter that was scanned
 * without one (ComicChapterLoader, on the IO dispatcher). Reading a zip's volumes needs the reader's
 * zip helper (MHZipFastHelper.fetchNodes), which is not in the build yet: until it is, such a zip is
 * read as one volume ("/").
 */
class ZipChildTask(
    private val item: ChapterItem,
    private val context: Context,
    private val source: ReadInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (item.childJson == null) {
            item.childJson = "/"
        }
    }
}
