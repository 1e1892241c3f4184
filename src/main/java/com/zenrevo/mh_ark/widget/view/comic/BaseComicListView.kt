package com.zenrevo.mh_ark.widget.view.comic

import android.content.Context
import android.util.AttributeSet
import androidx.paging.PagingData
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.BaseListView
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import unnamed.ComicListConfig
import unnamed.ComicListEventListener
import unnamed.ComicListListener
import unnamed.ComicListShowType
import unnamed.ItemDiffCallback
import unnamed.SpanCountCallback

class BaseComicListView(context: Context, attr: AttributeSet?) : BaseListView(context, attr) {

    private val selectedItems = mutableListOf<Pair<String, Boolean>>()

    private val pagingAdapter = ComicListConfig(ItemDiffCallback(0))

    private var isPagingReady = true

    private var isLoadEnabled = true

    private var bindedTabShowType: MHTabShowTypeBean? = null

    private var eventListener: ComicListEventListener? = null

    private var isPaused = false

    private var hasPendingTabType = false

    private var canShowEmptyUI = false

    private var pendingRefresh: Boolean? = null


    init {
        setOnCountSpanCountCallback(SpanCountCallback(3, this))
        adapter = pagingAdapter
        setHasFixedSize(true)
        // Attribute 0 of the BaseComicListView styleable defaults to true, and GRID_LARGE is then
        // applied. The array is recycled once read.
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.BaseComicListView)
        val autoDefaultShowType = typedArray.getBoolean(0, true)
        typedArray.recycle()
        if (autoDefaultShowType) {
            this.setTabShowType(MHTabShowTypeBean(ComicListShowType.GRID_LARGE))
        }
        j(ComicListListener(0, this))
    }

    /**
     * Returns a copy, so callers cannot change the adapter's selection.
     */
    val selected get() = pagingAdapter.selected.toList().map { Pair(it.first, it.second) }

    /**
     * 提交分页数据；isLoadEnabled 时先清空列表并应用暂存的展示类型
     */
    suspend fun loadData(pagingData: PagingData<unnamed.Adapter>) {
        // With loading enabled, empty data goes in first so old items are cleared, and any pending
        // show type is applied while the list is empty.
        if (isLoadEnabled) {
            p0()
            pagingAdapter.submitData(PagingData.empty())
            bindedTabShowType?.also {
                setTabShowType(it)
                bindedTabShowType = null
            }
        }
        pagingAdapter.submitData(pagingData)
    }

    /**
     * 设置事件监听器
     */
    fun setOnEventListener(listener: ComicListEventListener) {
        this.eventListener = listener
    }

    /**
     * 设置漫画内容展示类型
     */
    fun setTabShowType(mhTabShowType: MHTabShowTypeBean) {
        // Once a type is bound, passing an equal one does nothing and avoids a new layout pass.
        if (pagingAdapter.canBindedTabShowType
            && mhTabShowType == pagingAdapter.bindedTabShowType
        ) {
            return
        }
        pagingAdapter.canBindedTabShowType = true
        pagingAdapter.bindedTabShowType = mhTabShowType
        // itemSize and defaultItemSize must be set before applyPadding, which uses them.
        itemSize = mhTabShowType.listHPadding
        defaultItemSize = mhTabShowType.listVPadding
        applyPadding()
        setItemWidthForDP(mhTabShowType.showType.getItemWidthDp())
    }

    /**
     * 设置是否可显示空视图，关闭时通知监听器
     */
    fun setCanShowEmptyUI(canShow: Boolean) {
        // The listener is told only when the flag changes from true to false.
        if (!canShow && this.canShowEmptyUI) {
            eventListener?.onShowEmptyUI(false)
        }
        this.canShowEmptyUI = canShow
    }

    /**
     * 请求刷新列表；isPagingReady 为 true 时只记录待刷新状态
     */
    fun requestRefresh(enabled: Boolean, fromViewPager: Boolean) {
        // While isPagingReady is true nothing refreshes, and only a ViewPager request is kept in
        // pendingRefresh. Otherwise isLoadEnabled is set before the refresh, and the next loadData
        // reads it to decide whether to clear the list.
        if (isPagingReady) {
            if (fromViewPager) {
                pendingRefresh = enabled
            }
        } else {
            isLoadEnabled = enabled
            pagingAdapter.refresh()
        }
    }

    /**
     * 启用或禁用嵌套滚动
     */
    fun setComicListNestedScrollingEnabled(isEnabled: Boolean) {
        isNestedScrollingEnabled = isEnabled
    }

}
