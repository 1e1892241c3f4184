package com.zenrevo.mh_ark.widget.view.comic

import android.content.Context
import android.util.AttributeSet
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.BaseListView
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import unnamed.ComicBundle
import unnamed.ComicListConfig
import unnamed.ComicListEventListener
import unnamed.ComicListListener
import unnamed.ComicListShowType
import unnamed.EventValue
import unnamed.LoadEvent
import unnamed.ItemDiffCallback
import unnamed.SpanCountCallback

class BaseComicListView(context: Context, attr: AttributeSet?) : BaseListView(context, attr) {

    val selectedItems = mutableListOf<Pair<ComicBundle, Int?>>()

    @JvmField val pagingAdapter = ComicListConfig(ItemDiffCallback(0))

    var isPagingReady = true

    @JvmField var isLoadEnabled = true

    private var bindedTabShowType: MHTabShowTypeBean? = null

    private var eventListener: ComicListEventListener? = null

    private var isPaused = false

    private var hasPendingTabType = false

    private var canShowEmptyUI = false

    private var pendingRefresh: Boolean? = null


    init {
        onCountSpanCountCallback = SpanCountCallback(3, this)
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
        addOnScrollListener(ComicListListener(0, this))
    }

    /**
     * Returns a copy, so callers cannot change the adapter's selection.
     */
    val selected get() = pagingAdapter.selected.toList().map { Pair(it.first, it.second) }

    /**
     * 提交分页数据；isLoadEnabled 时先清空列表并应用暂存的展示类型
     */
    suspend fun loadData(pagingData: PagingData<ComicBundle>) {
        // With loading enabled, empty data goes in first so old items are cleared, and any pending
        // show type is applied while the list is empty.
        if (isLoadEnabled) {
            resetState()
            pagingAdapter.submitData(PagingData.empty())
            bindedTabShowType?.also {
                setTabShowType(it)
                bindedTabShowType = null
            }
        }
        // The list has data to refresh from now on; MainActivity adds comics straight to it.
        isPagingReady = false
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
        applyPadding(this)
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


    /** The adapter, as the search page names it. */
    val comicAdapter: ComicListConfig get() = pagingAdapter

    /** The adapter, as MainListFragment names it when it reads the loaded items. */
    val listModel: ComicListConfig get() = pagingAdapter

    /** The show type (ManageComicFragment keeps it over a recreation). */
    var tabShowType: MHTabShowTypeBean
        get() = pagingAdapter.bindedTabShowType
        @JvmName("applyTabShowType") set(value) = setTabShowType(value)

    /** A listener of one argument (the search page): told every event. */
    fun setOnEventListener(listener: (LoadEvent) -> Unit) {
        this.eventListener = ComicListEventListener { event, _ -> listener(event) }
    }

    /**
     * Reports the adapter's load states to the event listener until the caller's scope ends:
     * Refresh and LoadMore with whether they are loading, WriteError with a failed load's error,
     * and once the first page is in, EmptyData or SucceedData.
     */
    suspend fun observeLoadState() {
        // Only changes are told; while the first page loads, the loading of further pages is not.
        var lastRefreshing: Boolean? = null
        var lastAppending: Boolean? = null
        var lastError: Throwable? = null
        pagingAdapter.loadStateFlow.collect { states ->
            val refreshing = states.refresh is LoadState.Loading
            val appending = states.append is LoadState.Loading
            if (refreshing != lastRefreshing) {
                eventListener?.onEvent(LoadEvent.Refresh, EventValue(refreshing))
            } else if (!refreshing && appending != lastAppending) {
                eventListener?.onEvent(LoadEvent.LoadMore, EventValue(appending))
            }
            lastRefreshing = refreshing
            lastAppending = appending
            val error = (states.refresh as? LoadState.Error ?: states.append as? LoadState.Error)?.error
            if (error != null && error !== lastError) {
                eventListener?.onEvent(LoadEvent.WriteError, EventValue(error))
            }
            lastError = error
            if (states.refresh is LoadState.NotLoading) {
                updateVisible(pagingAdapter.itemCount)
            }
        }
    }

    /** Shows the empty UI for an empty list (when it may be shown), the items otherwise. */
    fun updateVisible(size: Int) {
        if (size == 0) {
            if (canShowEmptyUI) eventListener?.onShowEmptyUI(true)
        } else {
            eventListener?.onShowEmptyUI(false)
        }
    }

    /** Selects every loaded comic, or none (the select sheet's choices). */
    fun notifyAllSelect(select: Boolean) {
        pagingAdapter.selectAll(select)
    }

    /** Leaves the selection. */
    fun cancel() {
        pagingAdapter.selectAll(false)
    }

    /** The list stopped scrolling (ComicListListener). */
    fun onListStopped() {
        eventListener?.onEvent(LoadEvent.ListStopped, EventValue(null))
    }

    /** Loads the list again from its source. */
    fun refresh() {
        pagingAdapter.refresh()
    }

    /** Shows the comics as [showType] (the search page's show-type sheet). */
    fun changeViewLayoutManager(showType: ComicListShowType) {
        setTabShowType(pagingAdapter.bindedTabShowType.copy(showType = showType))
    }

    fun showList() {
        visibility = VISIBLE
    }

    fun hiddenList() {
        visibility = INVISIBLE
    }

    /** Tells the listener that loading started. */
    fun showLoading() {
        eventListener?.onEvent(LoadEvent.Refresh, EventValue(true))
    }

    fun hideEmpty() {
        eventListener?.onShowEmptyUI(false)
    }

    companion object {
        /** The flag a list is created with (DeleteTask reads it). */
        const val INIT_FLAG = 0
    }
}
