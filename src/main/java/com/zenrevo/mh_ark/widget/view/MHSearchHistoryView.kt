/*
 * Shows recent search keywords in a vertical list and stores them in AppSettings.uriString as a
 * JSON list of strings. loadSearchHistory reads and parses that string into the adapter.
 * addSearchHistory builds the new list from the adapter's current items and writes it back on the
 * IO dispatcher. clearHistory empties both the list and the stored string. Taps on an item go
 * through the AdapterClickListener set up at creation.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdapterClickListener
import unnamed.AppSettings
import unnamed.HistoryClickHandler
import unnamed.MoshiProvider
import unnamed.ProgressCallback
import unnamed.SearchHistoryAdapter

class MHSearchHistoryView(context: Context, attr: AttributeSet?) : RecyclerView(context, attr) {

    private companion object {
        /**
         * 最大缓存条数
         */
        private const val DEFAULT_LIMIT = 5
    }

    /**
     * This is null if the adapter has been replaced by another type, which turns every method
     * below into a no-op.
     */
    private val searchHistoryAdapter get() = adapter as? SearchHistoryAdapter


    init {
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(
            context,
            VERTICAL,
            false
        )
        adapter = SearchHistoryAdapter(null).also {
            it.onItemClickListener = AdapterClickListener(it, 5, this)
        }
    }

    /**
     * 清空搜索历史
     */
    suspend fun clearHistory() {
        // The list is cleared on screen at once. The stored value is then set to an empty string,
        // which loadSearchHistory treats as no history.
        searchHistoryAdapter?.submitList(emptyList())
        withContext(Dispatchers.IO) {
            AppSettings.uriString = ""
        }
    }

    var onHistoryClickCallback: ProgressCallback? = null

    /**
     * 加载历史搜索记录
     */
    fun loadSearchHistory(callback: HistoryClickHandler) {
        this.onHistoryClickCallback = callback
        searchHistoryAdapter?.run {
            val historyList = mutableListOf<String>()
            try {
                // A null or empty stored value skips parsing and leaves the list empty.
                val json = AppSettings.uriString ?: ""
                if (json.isNotEmpty()) {
                    var parsed: List<String>? = null
                    try {
                        val type = Types.newParameterizedType(List::class.java, String::class.java)
                        // Malformed JSON is caught here and leaves parsed as null, so a corrupt
                        // value shows an empty history instead of failing.
                        parsed = MoshiProvider.moshi.adapter<List<String>>(type).fromJson(json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    parsed?.let { historyList.addAll(it) }
                }
            } catch (e: Exception) {
            }
            // The list is submitted even when it is empty, so any previous items are replaced.
            submitList(historyList)
        }
    }

    /** Loads the history and hands a tapped keyword to [onClick] (SearchFragment's name for loadSearchHistory). */
    fun setOnHistoryItemClick(onClick: (String) -> Unit) = loadSearchHistory(HistoryClickHandler(onClick))

    /**
     * 判断搜索历史是否为空
     */
    fun isSearchHistoryEmpty(): Boolean {
        // A missing adapter also counts as empty.
        return searchHistoryAdapter?.items.isNullOrEmpty()
    }

    /**
     * 添加搜索内容
     */
    fun addSearchHistory(scope: CoroutineScope, content: String) {
        // Only the empty string is rejected; whitespace-only content is still stored.
        if (content.isEmpty()) return
        val historyList = mutableListOf<String>().apply {
            searchHistoryAdapter?.items?.let { addAll(it) }
        }
        historyList.remove(content)
        historyList.add(0, content)
        val finalList = if (historyList.size > DEFAULT_LIMIT) {
            historyList.subList(0, DEFAULT_LIMIT)
        } else {
            historyList
        }
        searchHistoryAdapter?.submitList(finalList)
        // The write runs in the caller's scope, so the list is not persisted if that scope is
        // cancelled first.
        scope.launch(Dispatchers.IO) {
            val type = Types.newParameterizedType(List::class.java, String::class.java)
            AppSettings.uriString = MoshiProvider.moshi.adapter<List<String>>(type).toJson(finalList)
        }
    }

}
