/*
 * A vertical RecyclerView that shows log rows through a LogAdapter built in init, with showAll
 * read from index 0 of its styleable and false when the XML omits it. updateItems and setData give
 * the adapter the new list together with a DiffUtil result computed against its current items,
 * then scroll to the last row.
 */
package com.zenrevo.mh_ark.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.zenrevo.mh_ark.R
import unnamed.DiffCallback
import unnamed.LogAdapter
import unnamed.LogRowClickHandler

/**
 * 日志窗口
 */
class MHLogView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MHLogView)
        val showAll = array.getBoolean(
            0, false
        )
        array.recycle()
        layoutManager = LinearLayoutManager(context, VERTICAL, false)

        // 绑定日志管理器
        adapter = LogAdapter(showAll = showAll).also { it.actionHandler = LogRowClickHandler(it) }
    }

    /**
     * 获取日志适配器
     */
    private fun getLogAdapter(): LogAdapter? {
        // Yields null once some other adapter is set, so updateItems then does nothing.
        return adapter as? LogAdapter
    }

    /**
     * 绑定视图数据
     */
    fun updateItems(list: MutableList<Any>) {
        // 防止错误绑定
        getLogAdapter()?.let { adapter ->
            // 获取新的内容并计算差异
            val oldList = adapter.items
            // oldList is read before submitItems, so the diff runs from the rows now shown to the
            // new list.
            adapter.submitItems(
                (list),
                DiffUtil.calculateDiff(DiffCallback(oldList, list)),
            )

            // 到底部去
            scrollToPosition(list.lastIndex)
        }
    }

    /** Shows [list] (ScanFragment: the log, newest first). */
    fun setData(list: List<Any>) {
        updateItems(list.toMutableList())
    }
}
