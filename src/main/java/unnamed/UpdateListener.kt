package unnamed

import android.animation.ValueAnimator
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mhview.MHView

/**
 * Frame listeners of the loading animations (ResultHandler), by [kind]: 1 redraws DetailFragment's
 * loading view, 7 redraws the reader view (MHView) that shows the animation as a page cover.
 */
class UpdateListener(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val drawable: Any?) :
    ValueAnimator.AnimatorUpdateListener {

    constructor(kind: Int, target: Any) : this(kind, target, null)

    constructor(target: Any, drawable: Any, kind: Int) : this(kind, target, drawable)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> (target as DetailFragment).getVisibleLoadImage()?.invalidate()
            7 -> (target as MHView).invalidate()
            else -> throw IllegalStateException("UpdateListener kind $kind")
        }
    }
}
