package unnamed

/** A measured size in pixels (TipDrawable's text and content sizes); empty when either side is 0. */
class ImageSize {
    @JvmField var width: Float = 0f
    @JvmField var height: Float = 0f

    fun isEmpty(): Boolean = width <= 0f || height <= 0f
}
