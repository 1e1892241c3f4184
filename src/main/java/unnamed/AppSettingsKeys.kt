/*
 * Defines the DataStore keys of the old preference store and moves their values into AppConfig,
 * DiskCacheSettings and the MMKV store with ID app_config. migrateSettings reads one snapshot of
 * the store and copies every key that is present. It decodes the JSON-string keys with Moshi
 * before encoding the resulting beans into MMKV. Finally it clears the old store, so afterwards
 * the values live only in the new places. It suspends on the first read and on the edit, so it
 * must run inside a coroutine.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first

object AppSettingsKeys {
    /**
     * Extension property backed by the preferencesDataStore delegate, which gives a single
     * DataStore instance for its file name to every Context that reads it.
     */
    val Context.configDataStore by preferencesDataStore("mh_ark_config")
    val hapticFeedbackKey = booleanPreferencesKey("is_haptic_feedback")
    val nightModeKey = intPreferencesKey("night_mode")
    val themeColorKey = intPreferencesKey("theme_color")
    val skipComicDetailKey = booleanPreferencesKey("is_skip_comic_detail")
    val skipComicDetailUtilKey = booleanPreferencesKey("is_skip_comic_detail_show_util_ui")
    val syncDateModeKey = intPreferencesKey("sync_date_mode")
    val diskCacheSizeKey = intPreferencesKey("disk_cache_max_size")
    val defaultTabIdKey = longPreferencesKey("default_tab_id")
    val searchComicListShowTypeKey = stringPreferencesKey("search_comic_list_show_type")
    val tabAllConfigKey = stringPreferencesKey("tab_all_config")
    val tabFavoriteConfigKey = stringPreferencesKey("tab_favorite_config")
    val tabHistoryConfigKey = stringPreferencesKey("tab_history_config")
    val tabBookmarksConfigKey = stringPreferencesKey("tab_bookmarks_config")

    /**
     * 迁移
     */
    suspend fun migrateSettings(context: Context) {
        val store = context.configDataStore
        // first() takes one snapshot of the stored preferences, so changes made to the store after
        // this point are not copied.
        val oldSettings = store.data.first()
        // Basic types
        oldSettings[nightModeKey]?.let { AppConfig.INSTANCE.nightMode = it }
        // Each ?.let copies a value only when its key is present, so an absent key leaves the
        // current AppConfig value untouched instead of writing a default.
        oldSettings[themeColorKey]?.let { AppConfig.INSTANCE.themeColor = it }
        oldSettings[hapticFeedbackKey]?.let { AppConfig.INSTANCE.isHapticFeedback = it }
        oldSettings[skipComicDetailKey]?.let { AppConfig.INSTANCE.isSkipComicDetail = it }
        oldSettings[skipComicDetailUtilKey]?.let { AppConfig.INSTANCE.isSkipComicDetailShowUtilUi = it }
        oldSettings[syncDateModeKey]?.let { AppConfig.INSTANCE.syncDateMode = it }

        // Disk Cache
        oldSettings[diskCacheSizeKey]?.let { DiskCacheSettings.INSTANCE.diskCacheMaxSize = it }

        // Tab Id
        oldSettings[defaultTabIdKey]?.let { AppConfig.INSTANCE.setDefaultTabId(it) }

        // Tab Configs & Search
        oldSettings[searchComicListShowTypeKey]?.let {
            // A malformed JSON string is printed and treated as null, so that key is skipped
            // rather than stopping the migration.
            val bean = try {
                MoshiProvider.moshi.adapter(MHTabShowTypeBean::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                MMKV.mmkvWithID("app_config").encode("search_comic_list_show_type", bean)
            }
        }
        // The four tab configs follow the same parse-then-encode pattern with MHTabConfigBean, and
        // each is stored under the same name as its old key.
        oldSettings[tabAllConfigKey]?.let {
            val bean = try {
                MoshiProvider.moshi.adapter(MHTabConfigBean::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                MMKV.mmkvWithID("app_config").encode("tab_all_config", bean)
            }
        }
        oldSettings[tabFavoriteConfigKey]?.let {
            val bean = try {
                MoshiProvider.moshi.adapter(MHTabConfigBean::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                MMKV.mmkvWithID("app_config").encode("tab_favorite_config", bean)
            }
        }
        oldSettings[tabHistoryConfigKey]?.let {
            val bean = try {
                MoshiProvider.moshi.adapter(MHTabConfigBean::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                MMKV.mmkvWithID("app_config").encode("tab_history_config", bean)
            }
        }
        oldSettings[tabBookmarksConfigKey]?.let {
            val bean = try {
                MoshiProvider.moshi.adapter(MHTabConfigBean::class.java).fromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (bean != null) {
                MMKV.mmkvWithID("app_config").encode("tab_bookmarks_config", bean)
            }
        }
        // Runs only after every copy above has returned and removes every key, including any whose
        // JSON could not be parsed.
        store.edit { it.clear() }
    }
}
