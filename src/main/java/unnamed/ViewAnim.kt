package unnamed

import android.view.View

/** Short view animations of the reader. */
object ViewAnim {
    /**
     * Shows [view] and fades it out again: the reader's page tip (MHView's engine asks for it when a
     * page turn is refused, kind 6).
     */
    @JvmStatic
    fun play(view: View, kind: Int) {
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.animate().alpha(0f).setStartDelay(100L * kind).setDuration(300L)
            .withEndAction { view.visibility = View.GONE }.start()
    }
}
