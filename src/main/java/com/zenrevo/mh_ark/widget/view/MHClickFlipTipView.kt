/*
 * A FrameLayout that hands its own clicks to a NavigationClickListener built with 8 and this view,
 * set once during construction.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.NavigationClickListener

/**
 * 点击界面时需要翻页
 */
class MHClickFlipTipView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 设置点击事件的转发
    init {
        setOnClickListener(
            NavigationClickListener(8, this)
        )
    }
}
