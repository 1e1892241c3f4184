package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FileViewFragment's listing: loads the children of the folder on top of [WebDavSession.pending]
 * (the server's root from "webdav_info" when nothing is pending yet) with PROPFIND depth 1, folders
 * first and by name, and publishes pending on [WebDavSession.cache] (its top is [WebDavSession.fileList]). With [useCache] false the
 * folder is fetched again. A failure is emitted on [WebDavSession.flow] and leaves the list empty.
 */
suspend fun WebDavSession.loadFiles(useCache: Boolean = true) {
    if (pending.isEmpty()) {
        val url = webdavInfo.valueFlow.value
        pending.add(WebDavFile(url, webdavInfo.meta.path ?: "/", null))
        cache.postValue(pending.toList())
    }
    val folder = pending[pending.size - 1] as FileItem
    if (!useCache) {
        folder.clearChildren()
        folder.children = null
    }
    var error: String? = null
    withContext(Dispatchers.IO) {
        folder.getChildren(true, true) { error = it }
    }
    error?.let { flow.emit(it) }
    cache.postValue(pending.toList())
}

/** A tapped folder (SuspendTask2 kind 9, behind the loading dialog): goes into it and lists it. */
suspend fun WebDavSession.openFolder(folder: FileItem) {
    pending.add(folder)
    loadFiles()
}
