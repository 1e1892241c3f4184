/*
 * A FrameLayout that inflates a page label layout and keeps its text view in binding. Two flags,
 * isShow and isReady, are set while binding is built. setViewShow only stores isShow and does not
 * change the view's visibility.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrevo.mh_ark.R
import unnamed.ErrorReporter
import unnamed.ReadPageBinding
import unnamed.ViewFinder

/**
 * 页数展示控件
 */
class MHReadPageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    // 当前控件是否在显示
    var isShow = false

    // 是否准备完毕
    var isReady = false

    // 绑定组件缓存
    val binding: ReadPageBinding = run {
        // 注册布局
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.view_read_page, this, false)
        addView(layoutView)

        val pageView = ViewFinder.findChildView(layoutView, R.id.page_tv) as MHStrokedTextView?
        if (pageView == null) {
            ErrorReporter.fail(
                "Missing required view with ID: " + layoutView.resources.getResourceName(R.id.page_tv)
            )
            throw NullPointerException()
        }
        // isShow and isReady are declared above binding, so their false initializers run first and
        // are not reset after these assignments.
        isShow = true

        ReadPageBinding(
            layoutView as ConstraintLayout, // 注意布局, 是一个ConstraintLayout
            4,
            pageView,
        ).also {
            isReady = true
        }
    }

    fun setViewShow(isShow: Boolean) {
        this.isShow = isShow
    }
}
