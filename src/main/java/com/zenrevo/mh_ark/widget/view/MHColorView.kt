/*
 * A view that draws a single filled, anti-aliased circle in its color. The color starts
 * transparent and is carried through saved instance state.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import unnamed.Entry

class MHColorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // 展示的颜色
    var color: Int
        get() = paint.color
        set(value: Int) {
            paint.color = value
            invalidate()
        }

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }

    // 绘图逻辑
    override fun onDraw(canvas: Canvas) {
        val saveableState = canvas.save()

        try {
            // The circle fits the shorter side and is centered, so a 100×60 view gets radius 30 at
            // (50, 30).
            val radius = Math.min(measuredWidth, measuredHeight) / 2f
            canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, radius, paint)
        } finally {
            canvas.restoreToCount(saveableState)
        }
    }

    // 状态恢复回调
    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not an Entry is ignored. Otherwise the color is applied after the super
        // state, and its setter triggers a redraw.
        val savedState = state as? Entry ?: return
        super.onRestoreInstanceState(savedState.superState)
        color = savedState.color
    }

    // 状态保存回调
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        return Entry(color, parcelable)
    }
}
