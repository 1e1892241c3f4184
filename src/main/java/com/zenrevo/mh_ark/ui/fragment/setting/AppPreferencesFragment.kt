/*
 * Shows and edits app-level settings, reading current values from the in-memory AppConfig and
 * CacheConfig objects rather than from the base fragment's storage. Each write first stores the
 * value in the SettingsStore DataStore and only then updates the matching in-memory field. A theme
 * write also recreates every live activity. Tapping the storage-path entry copies its summary to
 * the clipboard, unless AppState reports busy.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import android.content.ClipData
import android.content.ClipboardManager
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import base.BasePreferencesFragment
import cache.CacheConfig
import com.zenrevo.mh_ark.App
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.preference.MHColorPreference
import config.AppConfig
import core.SettingsApplier
import kotlinx.coroutines.launch
import state.AppState
import theme.ThemeColors
import util.SettingsStore

class AppPreferencesFragment : BasePreferencesFragment() {

    override val title: String
        get() =  requireContext().getString(R.string.pref_title_app)
    override val themeResId: Int
        get()  = R.style.Theme_MH_Ark_Settings_App

    /**
     * Lazy because requireContext() only works once the fragment is attached; the key is resolved
     * on the first click.
     */
    private val lazyKey: Lazy<String> = lazy {
        requireContext().getString(R.string.preference_storage_path)
    }

    override suspend fun loadPreferences() {
        super.loadPreferences()

        // The theme entry's summary shows the active theme name from ThemeColors, not the stored
        // int.
        val colorPreference =
            findPreference<MHColorPreference>(requireContext().getString(R.string.preference_theme))

        colorPreference?.let {
            it.summary = ThemeColors.currentName()
        }
    }


    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        // Entries with no key, or any other key, fall through to the base click handling.
        if (key != null && key == lazyKey.value) {
            // A null summary becomes the text "null" through Kotlin's nullable toString().
            val value = preference.summary.toString()

            // While busy, the tap is consumed with a toast and nothing is copied.
            if (AppState.isBusy) {
                showToast(R.string.msg_not_support_change)
                return true
            }

            // Launched on the view lifecycle scope, so the copy is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(key, value))
            }

            return true
        }

        return super.onPreferenceTreeClick(preference)
    }


    /**
     * Keys are matched against resource strings on each call; unmatched keys still call super but
     * always return defaultValue.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return when (key) {
            requireContext().getString(R.string.preference_hardware_accel) -> AppConfig.hardwareAccel
            requireContext().getString(R.string.preference_update_check) -> AppConfig.updateCheck

            else -> {
                super.getBoolean(key, defaultValue)
                defaultValue
            }
        }
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return when (key) {
            // The limit is kept in whole gigabytes and exposed as a float, so 2 becomes 2.0f.
            requireContext().getString(R.string.preference_soft_cache) -> CacheConfig.limitGb.toFloat()
            else -> {
                super.getFloat(key, defaultValue)
                defaultValue
            }
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return when (key) {
            requireContext().getString(R.string.preference_theme) -> AppConfig.themeColor
            else -> {
                super.getInt(key, defaultValue)
                defaultValue
            }
        }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return when (key) {
            // Both values are ints held in AppConfig and exposed as strings, so 4 is returned as
            // "4".
            requireContext().getString(R.string.preference_network_buffer) -> AppConfig.networkBuffer.toString()
            requireContext().getString(R.string.preference_image_save_count) -> AppConfig.imageSaveCount.toString()
            else -> {
                super.getString(key, defaultValue)
                defaultValue
            }
        }
    }

    /**
     * Keys not matched here are ignored, so nothing is persisted for them.
     */
    override suspend fun putBoolean(key: String, value: Boolean) {
        when (key) {
            requireContext().getString(R.string.preference_hardware_accel) -> {
                applyFirstToggle(value)
            }

            requireContext().getString(R.string.preference_update_check) -> {
                applySecondToggle(value)
            }
        }
    }

    override suspend fun putFloat(key: String, value: Float) {
        when (key) {
            requireContext().getString(R.string.preference_soft_cache) -> {
                // toInt() truncates toward zero, so 2.7f is stored as 2.
                applyCacheLimit(value.toInt())
            }
        }
    }

    override suspend fun putInt(key: String, value: Int) {
        when (key) {
            requireContext().getString(R.string.preference_theme) -> {
                applyThemeAndRestart(value)
            }
        }
    }

    override suspend fun putString(key: String, value: String?) {
        // A null value is dropped, leaving both the stored and in-memory values unchanged.
        if (value == null) return
        when (key) {
            requireContext().getString(R.string.preference_network_buffer) -> {
                // toInt() throws NumberFormatException if the text is not a whole number.
                applyConcurrency(value.toInt())
            }

            requireContext().getString(R.string.preference_image_save_count) -> {
                applyLimitSetting(value.toInt())
            }
        }
    }


    /**
     * The in-memory field changes only after the DataStore edit returns; if the edit throws,
     * AppConfig keeps its old value.
     */
    private suspend fun applyFirstToggle(value: Boolean) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_HARDWARE_ACCELERATED] = value
        }
        AppConfig.hardwareAccel = value
    }

    private suspend fun applySecondToggle(value: Boolean) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_CHECK_UPDATE] = value
        }
        AppConfig.updateCheck = value
    }

    private suspend fun applyConcurrency(value: Int) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_NETWORK_BUFFER] = value
        }
        AppConfig.networkBuffer = value
        // The new value is also passed to SettingsApplier.update, after AppConfig already holds
        // it.
        SettingsApplier.update(value)
    }

    private suspend fun applyLimitSetting(value: Int) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_PERFECT_SAVE_COUNT] = value
        }
        AppConfig.imageSaveCount = value
    }


    private suspend fun applyThemeAndRestart(value: Int) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_THEME] = value
        }
        AppConfig.themeColor = value

        // Throws if App.instance is null; the theme cache is cleared before any activity is
        // recreated.
        val app = App.instance!!
        app.themeCache = null
        for (activity in app.activities) {
            // Finishing or destroyed activities are skipped. Recreating one that throws
            // IllegalStateException does not stop the loop.
            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    activity.recreate()
                } catch (e: IllegalStateException) {
                    // An activity that cannot be recreated right now is skipped.
                }
            }
        }
    }

    private suspend fun applyCacheLimit(value: Int) {
        val context = requireContext()

        SettingsStore.dataStore(context).edit {
            it[SettingsStore.KEY_CACHE] = value
        }
        CacheConfig.limitGb = value
        // The Long literals keep the product from overflowing Int: 2 gives 2 × 1024³ = 2147483648
        // bytes, which is past Int.MAX_VALUE.
        CacheConfig.limitBytes = value * 1024L * 1024L * 1024L

    }

}
