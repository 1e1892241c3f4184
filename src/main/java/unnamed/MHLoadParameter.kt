package unnamed

/**
 * The reading config as the page requests carry it (Coil parameter MH_PARAMETERS_CONFIG_KEY, set by
 * MHView.mv1996; MHView.applyConfigBean copies the view size and the config's image settings in).
 */
class MHLoadParameter {
    @JvmField var Width: Int = 0
    @JvmField var Height: Int = 0
    @JvmField var customWidth: Boolean = false
    @JvmField var customHeight: AppVariant = AppVariant.MH_ARK
    @JvmField var trimThreshold: Float = 0.2f
    @JvmField var isDefaultLeftToRight: Boolean = false
    @JvmField var isRTL2LTR: Boolean = true
    @JvmField var splitType: SplitType = SplitType.NO
    @JvmField var scrollType: ScrollType = ScrollType.VERTICAL_LINE
    @JvmField var isVerticalEnable: Boolean = true
    @JvmField var isChapterEnable: Boolean = true
    @JvmField var Theme: Int = 0

    // The names the page decoder (MHBitmapUtil) reads these settings under.
    val keepOriginalSize: Boolean get() = isVerticalEnable
    val maxWidth: Int get() = Width
    val autoCrop: Boolean get() = customWidth
    /** Whether cropped copies keep an alpha channel (ARGB_8888); applyConfigBean sets no such field. */
    @JvmField var alpha: Boolean = false
}

/** The trim kind of a reading config as MHView's load parameter names it. */
typealias AppVariant = TrimType
