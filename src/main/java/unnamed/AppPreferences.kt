/*
 * Copies values from an older DataStore preferences file into MMKV-backed settings, then empties
 * that file. migrateToMmkv reads one snapshot, copies each key that is present and skips absent
 * ones, and clears the store only after every copy.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first

object AppPreferences {
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "mh_ark_app")

    private val PRIVACY_AGREE_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("privacy_agree")

    private val IS_SHOW_ABOUT_DIALOG_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("is_show_about_dialog")

    val APP_VERSION_KEY: Preferences.Key<Int> = intPreferencesKey("app_version")

    private val SEARCH_HISTORY_LIST_KEY = stringPreferencesKey("search_history_list")

    private val APP_START_TIME_KEY: Preferences.Key<Long> = longPreferencesKey("app_start_time_key")

    suspend fun migrateToMmkv(context: Context) {
        val store = context.dataStore
        // first() takes a single snapshot, so every read below sees the same state.
        val data = store.data.first()
        val isAgree = data[PRIVACY_AGREE_KEY]
        // An absent key leaves the current AppSettings value untouched.
        if (isAgree != null) {
            AppSettings.privacyAgree = isAgree
            // postValue hands the value to the main thread, so this can run from any coroutine.
            AppSettings.policyGrantedLiveData.value.postValue(isAgree)
        }
        val isShow = data[IS_SHOW_ABOUT_DIALOG_KEY]
        if (isShow != null) {
            AppSettings.isAbout = isShow
        }
        val versionCode = data[APP_VERSION_KEY]
        if (versionCode != null) {
            AppSettings.appVersion = versionCode
        }
        // The search history is copied as its raw string, without parsing.
        data[SEARCH_HISTORY_LIST_KEY]?.let { json ->
            MMKV.mmkvWithID("mh_ark_app").encode("search_history_list", json)
        }
        data[APP_START_TIME_KEY]?.let { time ->
            MMKV.mmkvWithID(AppSettings.appStartTimeConfig.mmkvId).encode(AppSettings.appStartTimeConfig.key, time)
        }
        // Clearing comes last. A second call then sees an empty snapshot and copies nothing.
        store.edit { it.clear() }
    }
}
