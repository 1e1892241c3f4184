/*
 * A RecyclerView that lays items out in a grid whose column count follows its width. onMeasure
 * records the width, and itemWidth (directly or through setItemWidthForDP) records the item width.
 * Every change calls updateSpanCount, which does nothing until both are known. It then works out
 * the columns and either adjusts the current GridLayoutManager or installs a new one with a
 * SpanLookup.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R
import kotlin.math.floor
import kotlin.math.max
import unnamed.SizeType
import unnamed.SpacingDecoration
import unnamed.SpanLookup
import unnamed.ViewFinder

/**
 * 包含固定逻辑的列表控件
 */
open class BaseListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var itemWidth = -1
        set(value) {
            field = value
            updateSpanCount()
        }

    var spanCount = 2 // 默认2
    var lastMeasuredWidth = -1

    // 统一的padding体系
    val paddingLarge: Int = resources.getDimensionPixelSize(R.dimen.padding_large)
    val paddingMedium: Int = resources.getDimensionPixelSize(R.dimen.padding_medium)
    val paddingSmall: Int = resources.getDimensionPixelSize(R.dimen.padding_small)

    // 当前看到的每一项的尺寸
    var defaultItemSize: SizeType = SizeType.SMALL

    var itemSize = SizeType.SMALL

    // 初始化方法，这里绑定一个默认的边距
    init {
        // 取消padding裁剪
        clipToPadding = false
        // 统一边距
        applyPadding(this)

        addItemDecoration(
            SpacingDecoration(this),
        )
    }

    /**
     * 测量后按宽度更新列数
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // 这里通过一个记录上一次宽度的方式，去更新合理的列数
        if (lastMeasuredWidth != measuredWidth) {
            lastMeasuredWidth = measuredWidth
            updateSpanCount()
        }
    }

    /**
     * 设置项目的宽度【dp】
     */
    fun setItemWidthForDP(dp: Float) {
        itemWidth = floor(ViewFinder.dpToPx(context, dp)).toInt()
    }

    var onCountSpanSizeCallback: ((Int, Int) -> Int)? = null
    var onCountSpanCountCallback: ((Int) -> Int)? = null

    /**
     * 更新列数
     */
    fun updateSpanCount() {
        // 还没测量完成
        if (lastMeasuredWidth <= -1 || itemWidth <= -1) {
            return
        }
        // 总介面可用宽度
        val availableWidth = lastMeasuredWidth - paddingLeft - paddingRight
        // 根据宽度量化列数
        val recommendSpanCount = (availableWidth / (itemWidth + getPaddingForSize(itemSize) * 2))


        // 设置列数，但不能小于1
        val targetSpanCount = onCountSpanCountCallback?.invoke(recommendSpanCount) ?: recommendSpanCount
        // For example, a width of 1080 with 24px side padding leaves 1032, and an itemWidth of 300
        // plus 2 × 8 small padding is 316, so 1032 / 316 gives 3 columns. The callback may replace
        // that count, and a result of 0 or below becomes 1.
        spanCount = max(1, targetSpanCount)

        // 重新部署布局管理器
        val manager = layoutManager as? GridLayoutManager
        // When layoutManager is not a GridLayoutManager, including when none is set, the code
        // below replaces it with a new grid.
        if (manager != null) {
            if (manager.spanCount == spanCount) {
                // 列数不变时需要手动让跨列信息过期，再重新布局
                manager.spanSizeLookup.invalidateSpanIndexCache()
                manager.requestLayout()
            } else {
                // 更新 span 数量但不替换 LayoutManager
                manager.setSpanCount(spanCount)
            }
            return
        }
        // 部署布局管理器
        layoutManager = GridLayoutManager(
            context, spanCount
        ).apply {
            spanSizeLookup = SpanLookup(this@BaseListView, this)
        }
    }


    /** Back to the start of the list: a running scroll stops and the first item shows (a page shown again). */
    fun resetState() {
        stopScroll()
        scrollToPosition(0)
    }

    fun getPaddingForSize(size: SizeType): Int {
        return when (size) {
            SizeType.SMALL -> paddingSmall
            SizeType.MEDIUM -> paddingMedium
            SizeType.LARGE -> paddingLarge
        }
    }

    companion object {
        /**
         * 给列表设置边距，左右边距随项目尺寸调整
         * @param techInfoType 位2为1时保留当前的底部边距
         */
        fun applyPadding(view: BaseListView, bottom: Int = 0, techInfoType: Int = 3) {
            val top = view.paddingTop
            // techInfoType and 2 is evaluated before != 0. With the default 3 the bit is set and
            // the current bottom padding is kept, while for example 1 uses the bottom argument.
            val bottom = if (techInfoType and 2 != 0) view.paddingBottom else bottom
            // Side padding shrinks as itemSize grows. With paddingLarge 24px and paddingSmall 8px,
            // SMALL gives 16px on each side, and LARGE always gives 0.
            val end = (view.paddingLarge - view.getPaddingForSize(view.itemSize))

            // 设置边距
            view.setPadding(end, top, end, bottom)
        }
    }
}
