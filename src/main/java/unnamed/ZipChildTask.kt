package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Fills in the volume list (childJson) of a comic's single fast-zip chapter that was scanned
 * without one (ComicChapterLoader, on the IO dispatcher), as the fast-zip reader groups it
 * (FileTypeHandler.buildBookItem, shallow: the zip's folders through MHZipFastHelper.fetchNodes),
 * and stores it on the chapter: a JSON list of MHChildAppendInfo, "/" for one volume, null when the
 * zip holds none. A zip whose file cannot be had is read as one volume ("/").
 */
class ZipChildTask(
    private val item: ChapterItem,
    private val context: Context,
    private val source: ReadInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (item.childJson == null) {
            val file = item.toFileItem(context, source.type, null)
            item.childJson = if (file == null) "/" else item.type.parser().buildBookItem(context, file, false, true)?.appendInfo ?: return
            MhDataRepository.updateChildAppend(item.id, item.childJson)
        }
    }
}
