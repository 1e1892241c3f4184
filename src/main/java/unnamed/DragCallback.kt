package unnamed

import com.google.android.material.appbar.AppBarLayout

/**
 * Drag callback of MHAppBarLayout's default behavior: the app bar (the search bar) is not dragged
 * by touches on itself; it only follows the scrolling list.
 */
class DragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
