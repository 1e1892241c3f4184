package unnamed

import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mhview.MHView

/**
 * Runnables posted to a view's queue, by [kind]: 16 redraws the reader view (MHView.loadComicPages
 * posts it before the new chapter window). Other kinds belong to classes not in the build yet
 * (0 FrameCallbackHandler) and throw until they come.
 */
class PostFrameCallback(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as MHView).invalidate()
            // MainListFragment's first load (DeleteTask 16): the start tab's intro or password.
            17 -> ((target as MainListFragment).activity as? MainActivity)?.showIntroDialog(true)
            else -> throw IllegalStateException("PostFrameCallback kind $kind")
        }
    }
}
