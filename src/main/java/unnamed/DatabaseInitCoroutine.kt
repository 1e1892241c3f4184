package unnamed

import android.app.Application
import android.content.Context
import com.zenrevo.mhview.databean.room.MHDatabase
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

internal suspend inline fun List<Long>.refreshCacheFiles(allRemoved: Ref.BooleanRef) {
    forEach {
        // Any failed removal clears the flag, which decides between a full refresh and resetting
        // the pending time.
        if (!MhCacheManager.cleanupDirectory(it, false, true)) allRemoved.element = false
    }
    if (!allRemoved.element) {
        MhCacheManager.refreshCacheSize()
    } else MhCacheManager.cacheSizeBytes = 0L
}

/**
 * Deletes the cache folders of the warehouses [ids] (SplashViewModel.verifyCount, below version
 * 62); the cached size is then reset to 0, or counted again when a folder stayed.
 */
suspend fun MhCacheManager.deleteFiles(ids: List<Long>) = ids.refreshCacheFiles(Ref.BooleanRef().apply { element = true })

internal suspend inline fun SplashViewModel.initSettings(
    context: Application,
) {
    if (!AppConfig.INSTANCE.isInitMMKV) {
        // Legacy data is migrated only if the old store holds a value; the migrated flag is set
        // either way.
        val storedValue = with(AppPreferences) { context.dataStore }.data.map { it[AppPreferences.APP_VERSION_KEY] }.first()
        if (storedValue != null) {
            AppPreferences.migrateToMmkv(context)
            AppSettingsKeys.migrateSettings(context)
        }
        AppConfig.INSTANCE.isInitMMKV = true
    }
    // The night mode (possibly just migrated) is applied on the main thread.
    withContext(Dispatchers.Main) { AppCompatDelegate.setDefaultNightMode(AppConfig.INSTANCE.nightMode) }
    // A stored -1 counts as no previous version; the old value is kept for verifyCount after
    // being overwritten.
    val lastVersion: Int? = AppSettings.appVersion.takeIf { it > -1 }
    if (lastVersion == null || lastVersion != 65) {
        AppSettings.appVersion = 65
    }
    val records = MhDataRepository.getAllWarehouses()
    // The cache is cleared and refilled under one lock, so no reader sees it half rebuilt.
    synchronized(DownloadCache) {
        DownloadCache.current = null
        DownloadCache.entries.clear()
        for (record in records) {
            DownloadCache.add(record)
        }
    }
    SplashViewModel.verifyCount(this, lastVersion)
    loadingState.value = true
}

/**
 * The start-up work of the splash screen as a coroutine block; kind 2 runs
 * [initSettings] for the SplashViewModel in [target].
 */
class DatabaseInitCoroutine(
    val context: Application,
    val target: Any?,
    completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> (target as SplashViewModel).initSettings(context)
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
