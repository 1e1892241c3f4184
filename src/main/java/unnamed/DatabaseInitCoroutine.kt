package unnamed

import android.app.Application
import android.content.Context
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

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

internal suspend inline fun List<Long>.refreshCacheFiles(allRemoved: rq2) {
    forEach {
        // Any failed removal clears the flag, which decides between a full refresh and resetting
        // the pending time.
        if (!CacheFiles.remove(it, false, true)) allRemoved.a = false
    }
    if (!allRemoved.a) {
        CacheFiles.refresh()
    } else CacheFiles.pendingTime = 0L
}

internal suspend inline fun SplashViewModel.initSettings(
    context: Application,
) {
    if (!AppPrefs.migrated) {
        // Legacy data is migrated only if the old store holds a value; the migrated flag is set
        // either way.
        val storedValue = TransformedFlow(with(LegacySettings) { context.dataStore }.data, 0).first() as Int?
        if (storedValue != null) {
            LegacySettings.migrate(context)
            LegacyConfigs.migrate(context)
        }
        AppPrefs.migrated = true
    }
    withContext(Dispatchers.Main, StartupAction(2, 7, null))
    // A stored -1 counts as no previous version; the old value is kept for applyVersion after
    // being overwritten.
    val lastVersion: Int? = VersionPrefs.lastVersion.takeIf { it > -1 }
    if (lastVersion == null || lastVersion != 65) {
        VersionPrefs.lastVersion = 65
    }
    val records = DownloadRepository.loadAll()
    // The cache is cleared and refilled under one lock, so no reader sees it half rebuilt.
    synchronized(DownloadCache) {
        DownloadCache.current = null
        DownloadCache.entries.clear()
        for (record in records) {
            DownloadCache.add(record)
        }
    }
    applyVersion(lastVersion)
    initialized.value = true
}
