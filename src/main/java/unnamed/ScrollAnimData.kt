package unnamed

/** Data of the preview row of ConfigScrollTypeFragment: the lottie animation (raw id) of the scroll type. */
class ScrollAnimData {
    @JvmField var value: Int = 0
}
