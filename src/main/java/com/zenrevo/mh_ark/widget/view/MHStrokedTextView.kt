/*
 * Draws text with an outline by painting it twice on each draw: first as a stroke in strokeColor
 * at strokeWidth, then filled in the normal text colour on top.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import unnamed.ViewFinder

class MHStrokedTextView(context: Context, attr: AttributeSet?) : MaterialTextView(context, attr) {
    // 描边颜色
    private var strokeColor: Int = Color.BLACK;

    // 描边宽度
    private var strokeWidth: Float = ViewFinder.dpToPx(context, 1f);

    override fun onDraw(canvas: Canvas) {
        // The normal colour is saved before the stroke pass overwrites it, so the fill pass can
        // restore it.
        val textColor = currentTextColor;
        // 描边
        this.setTextColor(strokeColor)
        val paint = getPaint();
        paint.style = Paint.Style.STROKE;
        paint.strokeWidth = strokeWidth;
        super.onDraw(canvas);
        // 正常
        this.setTextColor(textColor);
        // The paint is reset to fill with zero width, so the fill pass is drawn without the
        // outline.
        paint.style = Paint.Style.FILL;
        paint.strokeWidth = 0f;
        super.onDraw(canvas);
    }
}
