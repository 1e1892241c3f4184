/*
 * Lets the user edit one reader configuration record in a preference screen. The record comes in
 * as a parcelable fragment argument and is kept in config. The get* overrides answer each
 * preference key from that record instead of from stored preferences, and the put* overrides send
 * each changed key to a matching set* method. The field setters save one field through
 * ConfigRepository by the record id, and they copy the value into config only when that call
 * returns true, so the record in memory follows what was saved. After some saves, the update*
 * methods work out again, from config, which related preferences are visible or enabled.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import androidx.preference.ListPreference
import androidx.preference.Preference
import base.BaseSettingFragment
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.widget.preference.MHListPreference
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import data.ConfigRepository
import ext.findPreference
import ext.isKey
import listener.ToolbarMenuClickListener
import model.ApplyScope
import model.AutoFlipAnimation
import model.AutoFlipMode
import model.AutoScrollMode
import model.IndicatorPosition
import model.InfoBarPosition
import model.PageIndicatorMode
import model.PageTurnAnimation
import model.ReadMode
import model.ScreenOrientation
import model.TapZoneLayout
import util.getParcelableCompat
import java.math.BigDecimal

/**
 * 单个配置项的设置页面。
 */
class MHConfigSettingFragment : BaseSettingFragment() {

    /**
     * Holds the record being edited. The getters, setters and getTitle reach it with !!, so they
     * assume createPreferences has already found a bean in the arguments. The update* methods
     * return early while it is null.
     */
    var config: MHConfigBean? = null

    override fun createPreferences(rootKey: String?) {
        // Reads the bean stored under the argument key mhConfigBean. If the arguments or the bean
        // are missing, the result is null.
        val bean = arguments?.let { getParcelableCompat(it, "mhConfigBean", MHConfigBean::class.java) }
        config = bean
        // The base screen is built only when a bean exists. Without a bean, config stays null and
        // the base preference setup is skipped completely.
        if (bean != null) {
            super.createPreferences(rootKey)
        }
    }

    override fun getPreferencesResId(): Int = 2132148232

    /**
     * Throws while config is null, so it must not run before createPreferences has stored a bean.
     */
    override fun getTitle(): String = config!!.name

    override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.inflateMenu(2131623952)
        // Menu clicks go to ToolbarMenuClickListener, which gets the value 4 and this fragment.
        toolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(4, this))
    }

    override suspend fun onPreferencesLoaded() {
        // The base class loads first, so the findPreference lookups in the update methods below
        // can find the preferences.
        super.onPreferencesLoaded()
        updateAllPreferences()
        // updateAllPreferences does not touch the info-bar options, so their enabled state is set
        // separately here on load.
        updateSwitchPreferences()
    }

    /**
     * Checks the keys in order and returns the config field for the first match. An unknown key
     * calls the base method and then returns defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        if (isKey(2131952016, key)) {
            return config!!.gapEnabled
        }
        if (isKey(2131952039, key)) {
            return config!!.preloadEnabled
        }
        if (isKey(2131952044, key)) {
            return config!!.keepScreenOn
        }
        if (isKey(2131952021, key)) {
            return config!!.fullScreen
        }
        if (isKey(2131952034, key)) {
            return config!!.infoBarEnabled
        }
        if (isKey(2131952035, key)) {
            return config!!.infoBarShowBattery
        }
        if (isKey(2131952037, key)) {
            return config!!.showChapterTitle
        }
        if (isKey(2131952033, key)) {
            return config!!.pageIndicatorShowTotal
        }
        if (isKey(2131952031, key)) {
            return config!!.showProgress
        }
        if (isKey(2131952032, key)) {
            return config!!.volumeKeyPaging
        }
        if (isKey(2131952027, key)) {
            return config!!.pageIndicatorAnimated
        }
        if (isKey(2131952029, key)) {
            return config!!.tapToPage
        }
        if (isKey(2131952028, key)) {
            return config!!.invertTapZones
        }
        if (isKey(2131952030, key)) {
            return config!!.longPressMenu
        }
        if (isKey(2131952036, key)) {
            return config!!.infoBarShowTime
        }
        super.getBoolean(key, defValue)
        return defValue
    }

    /**
     * Number preferences read their values as Float, whether the field is a BigDecimal or an Int.
     * For example, a stored BigDecimal 1.5 reads as 1.5f and an Int 300 reads as 300.0f.
     */
    override fun getFloat(key: String?, defValue: Float): Float {
        if (isKey(2131952024, key)) {
            return config!!.pagedZoomScale.toFloat()
        }
        if (isKey(2131952010, key)) {
            return config!!.maxZoomScale.toFloat()
        }
        if (isKey(2131952020, key)) {
            return config!!.doubleTapZoomScale.toFloat()
        }
        if (isKey(2131952043, key)) {
            return config!!.scrollSpeed.toFloat()
        }
        if (isKey(2131952040, key)) {
            return config!!.preloadThreshold.toFloat()
        }
        if (isKey(2131952041, key)) {
            return config!!.preloadCount.toFloat()
        }
        if (isKey(2131952018, key)) {
            return config!!.gapSize.toFloat()
        }
        if (isKey(2131952050, key)) {
            return config!!.infoBarTextSize.toFloat()
        }
        if (isKey(2131952025, key)) {
            return config!!.autoScrollSpeed.toFloat()
        }
        if (isKey(2131952045, key)) {
            return config!!.autoFlipDelay.toFloat()
        }
        if (isKey(2131952023, key)) {
            return config!!.brightness.toFloat()
        }
        if (isKey(2131952048, key)) {
            return config!!.scrollDistance.toFloat()
        }
        super.getFloat(key, defValue)
        return defValue
    }

    /**
     * List preferences keep their choice as text, so each enum is returned as its integer value in
     * string form, and putString turns it back with toInt.
     */
    override fun getString(key: String?, defValue: String?): String? {
        if (isKey(2131952047, key)) {
            return config!!.readMode.value.toString()
        }
        if (isKey(2131952017, key)) {
            return config!!.pagedGapScope.value.toString()
        }
        if (isKey(2131952019, key)) {
            return config!!.verticalGapScope.value.toString()
        }
        if (isKey(2131952042, key)) {
            return config!!.preloadScope.value.toString()
        }
        if (isKey(2131952051, key)) {
            return config!!.infoBarPosition.value.toString()
        }
        if (isKey(2131952009, key)) {
            return config!!.indicatorPosition.value.toString()
        }
        if (isKey(2131952011, key)) {
            return config!!.pageIndicatorMode.value.toString()
        }
        if (isKey(2131952049, key)) {
            return config!!.autoScrollMode.value.toString()
        }
        if (isKey(2131952012, key)) {
            return config!!.tapZoneLayout.value.toString()
        }
        if (isKey(2131952046, key)) {
            return config!!.screenOrientation.value.toString()
        }
        if (isKey(2131952026, key)) {
            return config!!.pageTurnAnimation.value.toString()
        }
        if (isKey(2131952013, key)) {
            return config!!.autoFlipAnimation.value.toString()
        }
        if (isKey(2131952014, key)) {
            // 0：均关闭，1：自动滚动已开启，2：自动翻页已开启。
            val mode = if (config!!.autoScrollMode != AutoScrollMode.NO) {
                1
            } else {
                if (config!!.autoFlipMode != AutoFlipMode.NO) 2 else 0
            }
            return mode.toString()
        }
        if (isKey(2131952015, key)) {
            return config!!.autoFlipMode.value.toString()
        }
        super.getString(key, defValue)
        return defValue
    }

    /**
     * Sends each switch key to its setter. An unknown key is neither saved nor passed to the base
     * class, so it changes nothing here.
     */
    override suspend fun putBoolean(key: String?, value: Boolean) {
        if (isKey(2131952016, key)) {
            setGapEnabled(value)
        } else if (isKey(2131952039, key)) {
            setPreloadEnabled(value)
        } else if (isKey(2131952044, key)) {
            setKeepScreenOn(value)
        } else if (isKey(2131952021, key)) {
            setFullScreen(value)
        } else if (isKey(2131952034, key)) {
            setInfoBarEnabled(value)
        } else if (isKey(2131952035, key)) {
            setInfoBarShowBattery(value)
        } else if (isKey(2131952037, key)) {
            setShowChapterTitle(value)
        } else if (isKey(2131952033, key)) {
            setPageIndicatorShowTotal(value)
        } else if (isKey(2131952031, key)) {
            setShowProgress(value)
        } else if (isKey(2131952032, key)) {
            setVolumeKeyPaging(value)
        } else if (isKey(2131952027, key)) {
            setPageIndicatorAnimated(value)
        } else if (isKey(2131952029, key)) {
            setTapToPage(value)
        } else if (isKey(2131952028, key)) {
            setInvertTapZones(value)
        } else if (isKey(2131952030, key)) {
            setLongPressMenu(value)
        } else if (isKey(2131952036, key)) {
            setInfoBarShowTime(value)
        }
    }

    /**
     * Each Float becomes a BigDecimal through its decimal string, so 1.1f becomes 1.1 instead of
     * the long binary expansion that the double constructor would give. Fields held as Int are cut
     * down with toInt, so 2.9f is saved as 2.
     */
    override suspend fun putFloat(key: String?, value: Float) {
        if (isKey(2131952024, key)) {
            setPagedZoomScale(BigDecimal(value.toString()))
        } else if (isKey(2131952010, key)) {
            setMaxZoomScale(BigDecimal(value.toString()))
        } else if (isKey(2131952020, key)) {
            setDoubleTapZoomScale(BigDecimal(value.toString()))
        } else if (isKey(2131952043, key)) {
            setScrollSpeed(BigDecimal(value.toString()))
        } else if (isKey(2131952040, key)) {
            setPreloadThreshold(BigDecimal(value.toString()))
        } else if (isKey(2131952041, key)) {
            setPreloadCount(value.toInt())
        } else if (isKey(2131952018, key)) {
            setGapSize(BigDecimal(value.toString()))
        } else if (isKey(2131952050, key)) {
            setInfoBarTextSize(BigDecimal(value.toString()))
        } else if (isKey(2131952025, key)) {
            setAutoScrollSpeed(value.toInt())
        } else if (isKey(2131952045, key)) {
            setAutoFlipDelay(value.toInt())
        } else if (isKey(2131952023, key)) {
            setBrightness(value.toInt())
        } else if (isKey(2131952048, key)) {
            setScrollDistance(value.toInt())
        }
    }

    override suspend fun putString(key: String?, value: String?) {
        // A null value is ignored for every key.
        if (value != null) {
            if (isKey(2131952047, key)) {
                setReadMode(value.toInt())
            } else if (isKey(2131952017, key)) {
                setPagedGapScope(value.toInt())
            } else if (isKey(2131952019, key)) {
                setVerticalGapScope(value.toInt())
            } else if (isKey(2131952042, key)) {
                setPreloadScope(value.toInt())
            } else if (isKey(2131952051, key)) {
                setInfoBarPosition(value.toInt())
            } else if (isKey(2131952009, key)) {
                setIndicatorPosition(value.toInt())
            } else if (isKey(2131952011, key)) {
                setPageIndicatorMode(value.toInt())
            } else if (isKey(2131952049, key)) {
                setAutoScrollMode(value.toInt())
            } else if (isKey(2131952012, key)) {
                setTapZoneLayout(value.toInt())
            } else if (isKey(2131952046, key)) {
                setScreenOrientation(value.toInt())
            } else if (isKey(2131952026, key)) {
                setPageTurnAnimation(value.toInt())
            } else if (isKey(2131952013, key)) {
                setAutoFlipAnimation(value.toInt())
            } else if (isKey(2131952014, key)) {
                // The combined auto option is not stored as it is. setAutoMode splits it into the
                // auto-scroll and auto-flip fields.
                setAutoMode(value.toInt())
            } else if (isKey(2131952015, key)) {
                setAutoFlipModeValue(value.toInt())
            }
        }
    }

    /**
     * 更新所有 Preference。
     */
    fun updateAllPreferences() {
        // Does nothing until a config exists.
        val config = this.config ?: return
        // Every read mode except VERTICAL_LINE counts as paged.
        val isPaged = config.readMode != ReadMode.VERTICAL_LINE
        updateVerticalPreferences()
        // This group is found by its string, not by id like the others. It is shown only in paged
        // mode, and its preload options are refreshed only while it is visible.
        findPreference<Preference>(resources.getString(2131952038))?.apply {
            isVisible = isPaged
            if (isVisible) {
                updateSeekPreferences()
            }
        }
        // The indicator-position preference is shown only in vertical mode. Its enabled state is
        // then worked out again from the chapter-title, indicator and progress flags.
        findPreference<Preference>(2131952009)?.apply {
            isVisible = !isPaged
            updateDependentPreferences()
        }
        findPreference<Preference>(2131952024)?.apply {
            isVisible = isPaged
        }
        findPreference<Preference>(2131952026)?.apply {
            isVisible = isPaged
        }
        // Runs last, after the visibility changes above, to adjust the combined auto list and its
        // sub-options.
        updateListPreferences()
    }

    /**
     * 更新间距相关的 Preference。
     */
    fun updateVerticalPreferences() {
        val config = this.config ?: return
        val isPaged = config.readMode != ReadMode.VERTICAL_LINE
        // The paged and vertical gap-scope preferences swap visibility with the read mode. Both of
        // them, and the gap size, are enabled only while gaps are on.
        findPreference<Preference>(2131952017)?.apply {
            isVisible = isPaged
            isEnabled = config.gapEnabled
        }
        findPreference<Preference>(2131952019)?.apply {
            isVisible = !isPaged
            isEnabled = config.gapEnabled
        }
        findPreference<Preference>(2131952018)?.apply {
            isEnabled = config.gapEnabled
        }
    }

    /**
     * 更新列表 Preference。
     */
    fun updateListPreferences() {
        val config = this.config ?: return
        val isAutoScroll = config.autoScrollMode != AutoScrollMode.NO
        val isAutoFlip = config.autoFlipMode != AutoFlipMode.NO
        val isPaged = config.readMode != ReadMode.VERTICAL_LINE
        // 纵向模式下隐藏自动翻页选项。
        findPreference<MHListPreference>(2131952014)?.apply {
            val hiddenList = hiddenIndexes
            if (isPaged) {
                // The hidden index list is always cleared before it is filled again. Repeated
                // calls therefore never add index 2 twice, and going back to paged mode shows
                // every entry again.
                hiddenList.clear()
            } else {
                val hidden = listOf(2)
                hiddenList.clear()
                hiddenList.addAll(hidden)
            }
        }
        findPreference<ListPreference>(2131952049)?.apply {
            val wasVisible = isVisible
            isVisible = isAutoScroll
            // The value is reset only when the list goes from hidden to shown. For example,
            // choosing auto scroll in the combined option makes this list appear with "1"
            // selected, while a list that stays visible keeps the user's choice.
            if (wasVisible != isAutoScroll && isAutoScroll) value = 1.toString()
        }
        findPreference<ListPreference>(2131952015)?.apply {
            val wasVisible = isVisible
            isVisible = isAutoFlip
            // When this list appears, it is set to the saved autoFlipMode value instead of a fixed
            // one.
            if (wasVisible != isAutoFlip && isAutoFlip) value = config.autoFlipMode.value.toString()
        }
        findPreference<ListPreference>(2131952013)?.apply {
            // The flip animation choice is shown exactly when the flip mode list is shown.
            isVisible = isAutoFlip
        }
    }

    fun updateDependentPreferences() {
        val config = this.config ?: return
        val showChapterTitle = config.showChapterTitle
        // The indicator counts as shown for every PageIndicatorMode except NO.
        val showIndicator = config.pageIndicatorMode != PageIndicatorMode.NO
        val showProgress = config.showProgress
        findPreference<Preference>(2131952027)?.isEnabled = showIndicator
        findPreference<Preference>(2131952033)?.isEnabled = showIndicator
        // Indicator position stays enabled while at least one of chapter title, indicator or
        // progress is shown. The animated and show-total switches depend on the indicator alone.
        findPreference<Preference>(2131952009)?.isEnabled = showChapterTitle || showIndicator || showProgress
    }

    fun updateSeekPreferences() {
        val config = this.config ?: return
        // Preload scope, threshold and count are enabled only while preloading is on. This runs on
        // load and after setPreloadEnabled.
        findPreference<Preference>(2131952042)?.isEnabled = config.preloadEnabled
        findPreference<Preference>(2131952040)?.isEnabled = config.preloadEnabled
        findPreference<Preference>(2131952041)?.isEnabled = config.preloadEnabled
    }

    fun updateSwitchPreferences() {
        val config = this.config ?: return
        val infoBarEnabled = config.infoBarEnabled
        // Position, text size, time and battery are enabled only while the info bar is on. This
        // runs on load and after setInfoBarEnabled.
        findPreference<Preference>(2131952051)?.isEnabled = infoBarEnabled
        findPreference<Preference>(2131952050)?.isEnabled = infoBarEnabled
        findPreference<Preference>(2131952036)?.isEnabled = infoBarEnabled
        findPreference<Preference>(2131952035)?.isEnabled = infoBarEnabled
    }

    suspend fun setReadMode(value: Int) {
        // A value that matches no ReadMode entry returns without saving anything.
        val mode = ReadMode.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateReadMode(config!!.id, mode)) {
            // wasPaged is read before readMode is overwritten, so the comparison sees both the old
            // and the new mode.
            val wasPaged = config!!.readMode != ReadMode.VERTICAL_LINE
            config!!.readMode = mode
            // Only a change between paged and vertical resets the combined auto list to its first
            // entry value. For example, a change from a paged mode to VERTICAL_LINE resets it, but
            // a change between two paged modes does not.
            if (wasPaged != (config!!.readMode != ReadMode.VERTICAL_LINE)) {
                val preference = findPreference<MHListPreference>(2131952014)
                if (preference != null) {
                    val values = preference.entryValues
                    if (values != null) {
                        preference.value = values[0].toString()
                    }
                }
            }
            // Runs after any successful change, whether or not the reset above happened.
            updateAllPreferences()
        }
    }

    suspend fun setIndicatorPosition(value: Int) {
        // Same pattern as the other enum setters: map the integer to an entry, return if none
        // matches, save by id, and set the field only if the repository reports success.
        val position = IndicatorPosition.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateIndicatorPosition(config!!.id, value)) {
            config!!.indicatorPosition = position
        }
    }

    suspend fun setAutoScrollMode(value: Int) {
        val mode = AutoScrollMode.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateAutoScrollMode(config!!.id, value)) {
            config!!.autoScrollMode = mode
        }
    }

    suspend fun setPageIndicatorMode(value: Int) {
        val mode = PageIndicatorMode.entries.firstOrNull { it.value == value } ?: return
        // Changing the indicator mode changes which dependent options can be used, so they are
        // refreshed after a successful save.
        if (ConfigRepository.updatePageIndicatorMode(config!!.id, value)) {
            config!!.pageIndicatorMode = mode
            updateDependentPreferences()
        }
    }

    suspend fun setScreenOrientation(value: Int) {
        val orientation = ScreenOrientation.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateScreenOrientation(config!!.id, value)) {
            config!!.screenOrientation = orientation
        }
    }

    suspend fun setTapZoneLayout(value: Int) {
        val layout = TapZoneLayout.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateTapZoneLayout(config!!.id, value)) {
            config!!.tapZoneLayout = layout
        }
    }

    suspend fun setAutoFlipAnimation(value: Int) {
        val animation = AutoFlipAnimation.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateAutoFlipAnimation(config!!.id, value)) {
            config!!.autoFlipAnimation = animation
        }
    }

    suspend fun setPageTurnAnimation(value: Int) {
        val animation = PageTurnAnimation.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updatePageTurnAnimation(config!!.id, value)) {
            config!!.pageTurnAnimation = animation
        }
    }

    suspend fun setAutoFlipDelay(value: Int) {
        // Integer fields need no mapping. The value is saved as it is and copied into config on
        // success.
        if (ConfigRepository.updateAutoFlipDelay(config!!.id, value)) {
            config!!.autoFlipDelay = value
        }
    }

    suspend fun setPreloadCount(value: Int) {
        if (ConfigRepository.updatePreloadCount(config!!.id, value)) {
            config!!.preloadCount = value
        }
    }

    suspend fun setAutoScrollSpeed(value: Int) {
        if (ConfigRepository.updateAutoScrollSpeed(config!!.id, value)) {
            config!!.autoScrollSpeed = value
        }
    }

    suspend fun setBrightness(value: Int) {
        if (ConfigRepository.updateBrightness(config!!.id, value)) {
            config!!.brightness = value
        }
    }

    suspend fun setVolumeKeyPaging(enabled: Boolean) {
        if (ConfigRepository.updateVolumeKeyPaging(config!!.id, enabled)) {
            config!!.volumeKeyPaging = enabled
        }
    }

    suspend fun setPageIndicatorAnimated(enabled: Boolean) {
        if (ConfigRepository.updatePageIndicatorAnimated(config!!.id, enabled)) {
            config!!.pageIndicatorAnimated = enabled
        }
    }

    suspend fun setPageIndicatorShowTotal(enabled: Boolean) {
        if (ConfigRepository.updatePageIndicatorShowTotal(config!!.id, enabled)) {
            config!!.pageIndicatorShowTotal = enabled
            updateDependentPreferences()
        }
    }

    suspend fun setTapToPage(enabled: Boolean) {
        if (ConfigRepository.updateTapToPage(config!!.id, enabled)) {
            config!!.tapToPage = enabled
        }
    }

    suspend fun setGapEnabled(enabled: Boolean) {
        // After a successful save, the gap preferences are enabled or disabled to match.
        if (ConfigRepository.updateGapEnabled(config!!.id, enabled)) {
            config!!.gapEnabled = enabled
            updateVerticalPreferences()
        }
    }

    suspend fun setInvertTapZones(enabled: Boolean) {
        if (ConfigRepository.updateInvertTapZones(config!!.id, enabled)) {
            config!!.invertTapZones = enabled
        }
    }

    suspend fun setLongPressMenu(enabled: Boolean) {
        if (ConfigRepository.updateLongPressMenu(config!!.id, enabled)) {
            config!!.longPressMenu = enabled
        }
    }

    suspend fun setPreloadEnabled(enabled: Boolean) {
        if (ConfigRepository.updatePreloadEnabled(config!!.id, enabled)) {
            // Refreshes the three preload options so they follow the new switch state.
            config!!.preloadEnabled = enabled
            updateSeekPreferences()
        }
    }

    suspend fun setKeepScreenOn(enabled: Boolean) {
        if (ConfigRepository.updateKeepScreenOn(config!!.id, enabled)) {
            config!!.keepScreenOn = enabled
        }
    }

    suspend fun setFullScreen(enabled: Boolean) {
        if (ConfigRepository.updateFullScreen(config!!.id, enabled)) {
            config!!.fullScreen = enabled
        }
    }

    suspend fun setInfoBarEnabled(enabled: Boolean) {
        if (ConfigRepository.updateInfoBarEnabled(config!!.id, enabled)) {
            // Refreshes the four info-bar options so they follow the new switch state.
            config!!.infoBarEnabled = enabled
            updateSwitchPreferences()
        }
    }

    suspend fun setInfoBarShowBattery(enabled: Boolean) {
        if (ConfigRepository.updateInfoBarShowBattery(config!!.id, enabled)) {
            config!!.infoBarShowBattery = enabled
        }
    }

    suspend fun setInfoBarShowTime(enabled: Boolean) {
        if (ConfigRepository.updateInfoBarShowTime(config!!.id, enabled)) {
            config!!.infoBarShowTime = enabled
        }
    }

    suspend fun setShowChapterTitle(enabled: Boolean) {
        // Chapter title and progress both count toward the indicator-position rule, so their
        // setters run updateDependentPreferences again.
        if (ConfigRepository.updateShowChapterTitle(config!!.id, enabled)) {
            config!!.showChapterTitle = enabled
            updateDependentPreferences()
        }
    }

    suspend fun setShowProgress(enabled: Boolean) {
        if (ConfigRepository.updateShowProgress(config!!.id, enabled)) {
            config!!.showProgress = enabled
            updateDependentPreferences()
        }
    }

    suspend fun setVerticalGapScope(value: Int) {
        // Paged gap, vertical gap and preload all share ApplyScope, so the same integer codes mean
        // the same scope in all three.
        val scope = ApplyScope.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateVerticalGapScope(config!!.id, value)) {
            config!!.verticalGapScope = scope
        }
    }

    suspend fun setPreloadScope(value: Int) {
        val scope = ApplyScope.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updatePreloadScope(config!!.id, value)) {
            config!!.preloadScope = scope
        }
    }

    suspend fun setInfoBarPosition(value: Int) {
        val position = InfoBarPosition.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updateInfoBarPosition(config!!.id, value)) {
            config!!.infoBarPosition = position
        }
    }

    suspend fun setPagedGapScope(value: Int) {
        val scope = ApplyScope.entries.firstOrNull { it.value == value } ?: return
        if (ConfigRepository.updatePagedGapScope(config!!.id, value)) {
            config!!.pagedGapScope = scope
        }
    }

    suspend fun setScrollDistance(value: Int) {
        if (ConfigRepository.updateScrollDistance(config!!.id, value)) {
            config!!.scrollDistance = value
        }
    }

    suspend fun setPagedZoomScale(value: BigDecimal) {
        // BigDecimal fields go to the repository unchanged. putFloat builds them from the Float's
        // decimal string.
        if (ConfigRepository.updatePagedZoomScale(config!!.id, value)) {
            config!!.pagedZoomScale = value
        }
    }

    suspend fun setGapSize(value: BigDecimal) {
        if (ConfigRepository.updateGapSize(config!!.id, value)) {
            config!!.gapSize = value
        }
    }

    suspend fun setPreloadThreshold(value: BigDecimal) {
        if (ConfigRepository.updatePreloadThreshold(config!!.id, value)) {
            config!!.preloadThreshold = value
        }
    }

    suspend fun setMaxZoomScale(value: BigDecimal) {
        if (ConfigRepository.updateMaxZoomScale(config!!.id, value)) {
            config!!.maxZoomScale = value
        }
    }

    suspend fun setDoubleTapZoomScale(value: BigDecimal) {
        if (ConfigRepository.updateDoubleTapZoomScale(config!!.id, value)) {
            config!!.doubleTapZoomScale = value
        }
    }

    suspend fun setScrollSpeed(value: BigDecimal) {
        if (ConfigRepository.updateScrollSpeed(config!!.id, value)) {
            config!!.scrollSpeed = value
        }
    }

    suspend fun setInfoBarTextSize(value: BigDecimal) {
        if (ConfigRepository.updateInfoBarTextSize(config!!.id, value)) {
            config!!.infoBarTextSize = value
        }
    }

    suspend fun setAutoFlipMode(mode: AutoFlipMode) {
        // Saves the integer value of the enum. It is called directly or through
        // setAutoFlipModeValue.
        if (ConfigRepository.updateAutoFlipMode(config!!.id, mode.value)) {
            config!!.autoFlipMode = mode
        }
    }

    suspend fun setAutoFlipModeValue(value: Int) {
        // Unknown values are ignored. A 0 coming from setAutoMode therefore takes effect only if
        // some AutoFlipMode entry has the value 0.
        val mode = AutoFlipMode.entries.firstOrNull { it.value == value }
        if (mode != null) {
            setAutoFlipMode(mode)
        }
    }

    /**
     * 将组合选项拆分为自动滚动与自动翻页两个值后分别保存。
     */
    suspend fun setAutoMode(value: Int) {
        // Option 1 gives scroll 1 and flip 0, option 2 gives scroll 0 and flip 1, and any other
        // value gives 0 for both. Each half is then saved through the normal setters, which skip
        // values that match no enum entry.
        val (scrollValue, flipValue) = when (value) {
            1 -> 1 to 0
            2 -> 0 to 1
            else -> 0 to 0
        }
        // The two saves are separate repository calls. If one fails, the other can still succeed,
        // and config then reflects only the one that succeeded.
        setAutoScrollMode(scrollValue)
        setAutoFlipModeValue(flipValue)
        // Runs after both saves, so the scroll and flip sub-lists show the final pair and not a
        // state in between.
        updateListPreferences()
    }
}
