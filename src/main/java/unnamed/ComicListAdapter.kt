package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.card.MaterialCardView
import com.zenrevo.mh_ark.widget.view.MHComicCard
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

/** The list show types as the search page's show-type sheet names them (the sheet's position is the ordinal). */
typealias ComicItemViewType = ComicListShowType

/** The comic list adapter as BaseComicListView and ManageComicFragment name it. */
typealias ComicListConfig = ComicListAdapter

/**
 * The paged adapter of a comic list (BaseComicListView): grid cards or list rows of ComicBundles
 * after the show type, and a selection of comics (id to name). While something is selected a tap
 * selects or unselects; a long press starts the selection.
 */
@Suppress("UNCHECKED_CAST")
class ComicListAdapter(diffCallback: DiffUtil.ItemCallback<*>) :
    PagingDataAdapter<ComicBundle, BaseViewHolder>(diffCallback as DiffUtil.ItemCallback<ComicBundle>) {

    /** Payload of a rebind that only redraws the selection. */
    val selectPayload = 1861

    /** The selected comics: id to name. */
    val selectedItems: MutableMap<Long, String> = LinkedHashMap()

    /** The selection, as ManageComicFragment names it. */
    val selectedMap: MutableMap<Long, String> get() = selectedItems

    /** The selection, as BaseComicListView names it. */
    val selected: Map<Long, String> get() = selectedItems

    /** Told the number of selected comics whenever it changes. */
    var selectionChanged: ((Int) -> Unit)? = null

    var onSelectionChanged: ((Int) -> Unit)?
        get() = selectionChanged
        set(value) { selectionChanged = value }

    var onSelectionCountChanged: ((Int) -> Unit)?
        get() = selectionChanged
        set(value) { selectionChanged = value }

    /** A tap selects or unselects even while nothing is selected (ManageComicFragment's ADD mode). */
    var multiSelect = false

    /** Told when the selection mode starts (true) or ends (false). */
    var inBar: ((Boolean) -> Unit)? = null

    /** A comic tapped while nothing is selected. */
    var onItemClick: ((ComicBundle) -> Unit)? = null

    /** Told when the user starts scrolling the list (ComicListListener). */
    var scrollCallback: (() -> Unit)? = null

    /** Told with scrollCallback, by the pages whose list scrolls inside another (the search page). */
    var nestedScrollCallback: (() -> Any?)? = null

    /** Told about each comic whose cover a row loads. */
    var coverListener: BaseComicListener? = null

    /** Whether [bindedTabShowType] was set by the list (BaseComicListView.setTabShowType). */
    var canBindedTabShowType = false

    /** Holders made for an older show type are not reused: the version is part of the view type. */
    private var showTypeVersion = 0

    var bindedTabShowType: MHTabShowTypeBean = MHTabShowTypeBean(ComicListShowType.GRID_LARGE)
        set(value) {
            field = value
            showTypeVersion++
            notifyItemRangeChanged(0, itemCount)
        }

    /** The show type, as ManageComicFragment names it. */
    val tabShowType: MHTabShowTypeBean get() = bindedTabShowType

    /** The loaded items. */
    val currentList: List<ComicBundle> get() = snapshot().items

    override fun getItemViewType(position: Int): Int = showTypeVersion * 2 + bindedTabShowType.showType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val click: (BaseViewHolder, View) -> Unit = { holder, _ -> onClick(holder) }
        val longClick: (BaseViewHolder, View) -> Unit = { holder, _ -> toggle(holder.bindingAdapterPosition) }
        val listener = BaseComicListener { coverListener?.onLoadCover(it) }
        return if (viewType % 2 == ComicListShowType.LIST.value) {
            ComicViewHolder(ComicCardBinding.inflate(inflater, parent, false), bindedTabShowType, click, longClick, listener)
        } else {
            ComicViewHolder(ComicItemBinding.inflate(inflater, parent, false), bindedTabShowType, click, longClick, listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
        showSelected(holder, item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(selectPayload)) {
            getItem(position)?.let { showSelected(holder, it) }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.onRecycled()
    }

    private fun showSelected(holder: BaseViewHolder, item: ComicBundle) {
        val view = holder.itemView
        val card = if (view is MHComicCard) view.binding.card else (holder as ComicViewHolder).binding.root.findViewById<MaterialCardView>(com.zenrevo.mh_ark.R.id.comic_card) ?: return
        card.isCheckable = true
        card.isChecked = selectedItems.containsKey(item.comic.id)
    }

    private fun onClick(holder: BaseViewHolder) {
        val position = holder.bindingAdapterPosition
        if (multiSelect || selectedItems.isNotEmpty()) {
            toggle(position)
        } else {
            getItem(position)?.let { onItemClick?.invoke(it) }
        }
    }

    /** Selects or unselects the comic at [position]. */
    fun toggle(position: Int) {
        val item = if (position in 0 until itemCount) getItem(position) else null
        item ?: return
        val wasEmpty = selectedItems.isEmpty()
        if (selectedItems.remove(item.comic.id) == null) selectedItems[item.comic.id] = item.comic.name
        notifyItemChanged(position, selectPayload)
        if (wasEmpty != selectedItems.isEmpty()) inBar?.invoke(wasEmpty)
        selectionChanged?.invoke(selectedItems.size)
    }

    /** Selects every loaded comic ([select] true) or none. */
    fun selectAll(select: Boolean) {
        val wasEmpty = selectedItems.isEmpty()
        if (select) currentList.forEach { selectedItems[it.comic.id] = it.comic.name } else selectedItems.clear()
        notifyItemRangeChanged(0, itemCount, selectPayload)
        if (wasEmpty != selectedItems.isEmpty()) inBar?.invoke(wasEmpty)
        selectionChanged?.invoke(selectedItems.size)
    }

    /**
     * A comic added at [position] (MainActivity.addComicItem). The items come from the database,
     * so the list loads again and shows it in its place.
     */
    fun insertAt(position: Int?, comic: Any?) {
        refresh()
    }

    /** A comic added at the end (MainActivity.addComicItem); see [insertAt]. */
    fun append(comic: Any?) {
        refresh()
    }
}
