package unnamed

import coil.request.Options
import coil.size.Dimension
import coil.size.Size

// Coil 2's size and request-option types under the local names MHBitmapUtil and the page
// decoder (DispatchingInvoker case 22) use.
typealias ImageOptions = Size
typealias FixedDimension = Dimension.Pixels
typealias AppConfig2 = Options

/** Dimension.Undefined: the other side follows the image's aspect ratio. */
val AutoDimension: Dimension get() = Dimension.Undefined

/** The size that keeps the source's own size (Size.ORIGINAL). */
val Size.Companion.DEFAULT: Size get() = Size.ORIGINAL

/** The request's extras: its parameters (MH_PARAMETERS_CONFIG_KEY, MH_PARAMETERS_LOAD_INDEX_KEY). */
val Options.extras get() = parameters

/** The reading config the page requests carry, as the decoder names it. */
typealias ImageSettings = MHLoadParameter

/** Which half of a split page a request shows (LoadIndex.pageHalf, the native's split type). */
enum class PageHalf(@JvmField val value: Int) {
    NO(0),
    START(1),
    END(2);
}
