package unnamed

/**
 * Data of the preview row of ConfigImageScaleFragment: two page pictures (drawable ids) with
 * their captions, following the chosen image scale type.
 */
class ImageScaleData {
    @JvmField var firstImage: Int = 0
    @JvmField var secondImage: Int = 0
    @JvmField var firstTitle: String? = null
    @JvmField var secondTitle: String? = null
}
