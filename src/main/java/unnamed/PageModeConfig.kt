/*
 * Holds the reading settings for one request as editable copies of a default config and an
 * optional H config, read from the saved-state entry "request_bean". configType picks which copy
 * activeConfig returns and which one setConfig replaces; readMode and isVerticalLine are read from
 * the active copy. When both configs have the same configId, the two fields point at one shared
 * object, so an edit through either shows in both. syncConfigs writes edited copies back through
 * MhDataRepository.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zenrevo.mhview.databean.room.config.MHConfigBean

class PageModeConfig(savedStateHandle: SavedStateHandle) : ViewModel() {
    @JvmField val showCover: Boolean
    @JvmField val useHConfig: Boolean
    @JvmField var configType: ConfigType
    @JvmField val originalConfig: MHConfigBean
    @JvmField val configForHBean: MHConfigBean?
    @JvmField var defaultConfig: MHConfigBean
    @JvmField var modeConfig: MHConfigBean?

    init {
        // Throws if the saved state has no request, so this screen must be opened with one.
        val request = savedStateHandle.get<RequestBean3>("request_bean")!!
        this.showCover = request.isRead
        this.useHConfig = request.isDefaultForH
        this.configType = (if (this.useHConfig) ConfigType.H_CONFIG else ConfigType.DEFAULT)
        this.originalConfig = request.configBean
        this.configForHBean = request.configForHBean
        this.defaultConfig = this.originalConfig.copy()
        val configForHBean = this.configForHBean
        // Both modes share one copy when they edit the same config
        this.modeConfig = if (configForHBean != null && configForHBean.configId == this.originalConfig.configId) {
            this.defaultConfig
        } else {
            configForHBean?.copy()
        }
    }

    val readMode: ReadMode
        get() = when {
            activeConfig.splitType != SplitType.NO -> ReadMode.SPLIT
            activeConfig.doublePageShowType != DoublePageShowType.NO -> ReadMode.DOUBLE_PAGE
            else -> ReadMode.NORMAL
        }

    val activeConfig: MHConfigBean
        get() = this.configForType!!

    /** True when an edited copy differs from the config it was taken from, or another was selected. */
    val changed: Boolean
        get() = defaultConfig != originalConfig || modeConfig != configForHBean


    val configForType: MHConfigBean?
        get() = when (this.configType) {
            ConfigType.DEFAULT -> this.defaultConfig
            ConfigType.H_CONFIG -> this.modeConfig
        }




    val isVerticalLine: Boolean
        get() = this.activeConfig.scrollingType == ScrollType.VERTICAL_LINE

    suspend fun syncConfigs() {
        var updated = false


        // The default copy is saved only if it still has the original configId; a config with
        // another id that was set through setConfig is not written.
        if (defaultConfig != originalConfig) {
            val config = defaultConfig
            if (config.configId == originalConfig.configId) {
                MhDataRepository.updateConfig(config)
                updated = true
            }
        }
        val mode = modeConfig
        if (mode != null) {
            val modeId = mode.configId
            // Skips the H copy when it has the default's id and that config was just saved, so a
            // shared object is not written twice.
            if (modeId != defaultConfig.configId || !updated) {
                val hBean = configForHBean
                if (hBean != null && hBean != mode) {
                    if (hBean.configId == modeId) {
                        MhDataRepository.updateConfig(mode)
                    }
                }
            }
        }
    }

    fun setConfig(config: MHConfigBean?) {
        when (this.configType) {
            ConfigType.DEFAULT -> {
                if (config != null) {
                    // If the new config has the H copy's id, the existing H object is reused so
                    // both types keep sharing one instance.
                    this.defaultConfig = this.modeConfig?.configId?.takeIf { config.configId == it }
                        ?.let { this.modeConfig } ?: config
                }
            }

            ConfigType.H_CONFIG -> {
                this.modeConfig = if (config != null && config.configId == this.defaultConfig.configId) {
                    this.defaultConfig
                } else {
                    config
                }
            }
        }
    }

    fun setModeFromString(value: String) {
        val parsedIndex = value.toInt()
        // For example, "1" turns on left-to-right split, "2" turns on double page with SKIP_START,
        // and any other number turns both off; text that is not a number throws
        // NumberFormatException.
        val (valueSplit, valueDouble) = when (parsedIndex) {
            1 -> SplitType.LEFT_TO_RIGHT to DoublePageShowType.NO
            2 -> SplitType.NO to DoublePageShowType.SKIP_START
            else -> SplitType.NO to DoublePageShowType.NO
        }

        activeConfig.splitType = valueSplit
        activeConfig.doublePageShowType = valueDouble
    }
}
