package unnamed

import com.zenrevo.mhview.MHView

/**
 * The providers MHView hands to its page drawables (as DetailFragmentAction does for the detail
 * page): kind 0 the loading animation (cover), 1 the background mode, 2 the context.
 */
class TipAction(@JvmField val view: MHView, @JvmField val kind: Int) : Dispatcher2 {
    override fun invoke(): Any? = when (kind) {
        0 -> view.autoPlayer
        1 -> view.displayMode
        else -> view.context
    }
}
