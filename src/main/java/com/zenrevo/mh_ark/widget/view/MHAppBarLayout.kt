/*
 * An AppBarLayout whose default behavior receives a new DragCallback each time getBehavior is
 * called. A behavior that is not an AppBarLayout.Behavior is returned unchanged.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import unnamed.DragCallback

/**
 * 工具栏
 */
class MHAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    // 为默认的behavior设置拖动回调
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        val default = super.getBehavior()
        (default as? Behavior)?.also {
            // 设置回调
            it.setDragCallback(DragCallback())
        }
        return default
    }
}
