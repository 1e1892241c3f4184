package unnamed

import android.content.Context
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

// Moved here from DatabaseInitCoroutine.kt (nothing calls it): it re-parses a fast-ZIP chapter and
// needs the scan classes (FileItem, FileTypeHandler), which are not in the build yet.

internal suspend inline fun CacheSizeHolder.checkChildMatch(
    context: Context,
    type: WarehouseType,
) {
    // Only fast ZIP entries are checked, and nothing runs once the coroutine is cancelled.
    if (format != ChapterFormat.ZIP_FAST || !coroutineContext.isActive) return
    val file = WarehouseFiles.findFile(this, context, type, null) ?: return
    val zipBook = format.parser().buildBookItem(context, file, false, true)
    // The database is written only when the parsed root path differs from the stored one.
    if (zipBook != null && !AppUtils.isEqual(rootPath, zipBook.rootPath)) {
        rootPath = zipBook.rootPath
        MHDatabase.instance.mhChildDao().updateWarehouseRoot(id, zipBook.rootPath)
    }
}
