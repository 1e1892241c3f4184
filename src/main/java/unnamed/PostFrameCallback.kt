package unnamed

import com.zenrevo.mhview.MHView

/**
 * Runnables posted to a view's queue, by [kind]: 16 redraws the reader view (MHView.loadComicPages
 * posts it before the new chapter window). Other kinds belong to classes not in the build yet
 * (0 FrameCallbackHandler, 17 MainListFragment) and throw until they come.
 */
class PostFrameCallback(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as MHView).invalidate()
            else -> throw IllegalStateException("PostFrameCallback kind $kind")
        }
    }
}
