/*
 * Positions a bottom panel under the comic cover in a CoordinatorLayout and lets it slide up over
 * the cover during vertical nested scrolls. onMeasureChild caches the cover view and scrollRange,
 * and sizes the child to fill the parent below the toolbar. The layout and dependency callbacks
 * place the child's top at the app bar's y plus the cover height. onNestedPreScroll shifts the
 * child's translationY within the range from -scrollRange to 0 and consumes that scroll.
 * updateCoverAndBar then fades the cover and posts a BarRunnable for the bottom app bar.
 */
package com.zenrevo.mh_ark.widget.behavior

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomappbar.BottomAppBar
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHExtendedFloatingActionButton
import motion.BarRunnable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The (Context, AttributeSet) constructor lets the behavior be declared in layout XML.
 */
class ComicDetailBottomBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>() {

    private val anchorId = R.id.app_bar

    /**
     * Set in onMeasureChild. Until it is set, the layout and scroll callbacks skip positioning.
     */
    private var coverView: View? = null

    /**
     * How far the panel can slide up: cover height minus toolbar height. For example, a 600 px
     * cover and a 150 px toolbar give 450.
     */
    private var scrollRange = 0

    private var fab: MHExtendedFloatingActionButton? = null

    private var bottomAppBar: BottomAppBar? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == anchorId
    }

    /**
     * Runs when the app bar moves. Laying out again from dependency.y keeps the panel's top at the
     * cover's bottom edge, and returning true reports that the child changed.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        coverView?.let {
            val coverViewBottom = dependency.y.toInt() + it.measuredHeight
            child.layout(0, coverViewBottom, child.measuredWidth, coverViewBottom + child.measuredHeight)
        }
        return true
    }

    /**
     * Returning true takes layout over from CoordinatorLayout. The child is placed only once
     * coverView has been cached.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val coverLayout = parent.findViewById<View>(anchorId)
        coverView?.let {
            val coverViewBottom = coverLayout.y.toInt() + it.measuredHeight
            child.layout(0, coverViewBottom, child.measuredWidth, coverViewBottom + child.measuredHeight)
        }
        return true
    }

    override fun onMeasureChild(parent: CoordinatorLayout,
                                child: View,
                                parentWidthMeasureSpec: Int,
                                widthUsed: Int,
                                parentHeightMeasureSpec: Int,
                                heightUsed: Int): Boolean {
        // Returns false, leaving the default measuring, when either view is absent.
        val coverView = parent.findViewById<View>(R.id.cover_layout) ?: return false
        val toolbar = parent.findViewById<View>(R.id.toolbar) ?: return false
        this.coverView = coverView

        val width = MeasureSpec.getSize(parentWidthMeasureSpec)
        val height = MeasureSpec.getSize(parentHeightMeasureSpec)
        scrollRange = coverView.measuredHeight - toolbar.measuredHeight

        // The height is the parent size minus the toolbar, so when fully raised the panel fills
        // exactly the area below the toolbar.
        val bottomHeight = (height - toolbar.measuredHeight)
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(bottomHeight, MeasureSpec.EXACTLY)
        child.measure(widthSpec, heightSpec)

        return true
    }

    /**
     * translationY runs from 0 at rest down to -scrollRange when fully raised. Scrolling up takes
     * at most the room left: with scrollRange 450, translationY -400 and dy 80, it takes 50.
     * Scrolling down takes max(translationY, dy): from -400 with dy -80 it takes -80, and from -30
     * it takes -30, stopping at 0.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        coverView?.let { coverIv ->
            val consumedY = when {
                dy > 0 -> {
                    val topDelta = (scrollRange - abs(child.translationY)).toInt()
                    min(topDelta, dy)
                }
                dy < 0 -> {
                    val topDelta = child.translationY.toInt()
                    max(topDelta, dy)
                }
                else -> 0
            }
            child.translationY -= consumedY
            // Only the consumed part is reported, so the scrolling view moves by whatever is left
            // over.
            consumed[1] += consumedY

            updateCoverAndBar(coordinatorLayout, child, coverIv)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Only a purely vertical nested scroll is followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    fun updateCoverAndBar(coordinatorLayout: CoordinatorLayout, child: View, coverIv: View) {

        // progress is 1 at rest and 0 when fully raised. At translationY -225 with scrollRange
        // 450, the cover gets 0.5. On API 29 and later, transitionAlpha is used, which leaves the
        // view's own alpha property untouched.
        val progress = 1 - abs(child.translationY) / scrollRange
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            coverIv.transitionAlpha = progress
        } else {
            coverIv.alpha = progress
        }

        // Each view is looked up only while its cached field is still null.
        if (fab == null) {
            fab = coordinatorLayout.findViewById<MHExtendedFloatingActionButton?>(R.id.fab)
        }
        if (bottomAppBar == null) {
            bottomAppBar = coordinatorLayout.findViewById<BottomAppBar?>(R.id.bottomAppBar)
        }
        val translationY = child.translationY.toInt()
        bottomAppBar?.let { bottomAppBar ->
            val isOldPlacement = bottomAppBar.visibility == View.INVISIBLE
            bottomAppBar.post(BarRunnable(translationY, isOldPlacement, bottomAppBar, this))
        }
    }
}
