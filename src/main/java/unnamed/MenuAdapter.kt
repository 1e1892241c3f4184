package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/**
 * Adapter of the settings lists. Each row's [MenuItem2.data] picks its holder; taps reach
 * [clickAction] (by default [dispatchClick]), which changes the row's value and reports it to
 * [onItemClick] (onItemChanged), follows the row's navigation action, or hands the tap on.
 */
class MenuAdapter(list: List<MenuItem2>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<MenuItem2>()

    val itemList: List<MenuItem2> get() = items

    /** Hears the taps the rows do not handle and every value change. */
    var onItemClick: SettingItemListener? = null

    /** Hears taps on a row's trailing button. */
    var onBtnClick: SettingItemListener? = null

    /** Asked with the current destination id before a row navigates; false drops the tap. */
    var onItemChangedListener: ((Int) -> Boolean)? = null

    var onItemLongClick: ((MenuItem2) -> Boolean)? = null

    /** The list page showing this adapter. */
    var fragment: SettingsListFragment? = null

    /** Receives every tap on a row or on a row's widget, with the row's position. */
    var clickAction: Function2<View, Int, Unit> = { view, position -> dispatchClick(view, position) }

    private val rowCallback: Function2<View, Int, Unit> = { view, position -> clickAction.invoke(view, position) }

    init {
        if (list != null) items.addAll(list)
    }

    fun getItem(position: Int): MenuItem2? = items.getOrNull(position)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<MenuItem2>) {
        val list = list.toList() // may be this adapter's own itemList (loadData resubmits it)
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemsWithState(list: List<MenuItem2>, state: DiffUtil.DiffResult) {
        val list = list.toList()
        items.clear()
        items.addAll(list)
        state.dispatchUpdatesTo(this)
    }

    fun replaceItem(position: Int, item: MenuItem2) {
        if (position !in items.indices) return
        items[position] = item
        notifyItemChanged(position, UPDATE_PAYLOAD)
    }

    /** Redraws the row and reports its new value. */
    fun notifyItemUpdated(position: Int, item: MenuItem2) {
        notifyItemChanged(position, UPDATE_PAYLOAD)
        onItemClick?.onItemChanged(item)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (val data = item.data) {
            null -> if (item.id == null) TYPE_HEADER else TYPE_PLAIN
            is NavigationSwitchData -> TYPE_NAVIGATION_SWITCH
            is MDSingleSelectItemData -> TYPE_SINGLE_SELECT
            is SwitchItemData -> TYPE_SWITCH
            is ToggleState -> TYPE_CHECK
            is IconButtonData -> TYPE_ICON_BUTTON
            is RangeItemData -> TYPE_SLIDER
            is TipItemData -> TYPE_TIP
            is MDCardItemData -> TYPE_CARD
            is IconData -> if (data.iconRes != null) TYPE_ICON else TYPE_PLAIN
            is MenuData -> if (data.iconRes != null) TYPE_ICON else TYPE_PLAIN
            else -> TYPE_PLAIN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> TextHolder(inflater.inflate(R.layout.item_md_header, parent, false))
            TYPE_TIP -> TextHolder(inflater.inflate(R.layout.item_md_tip, parent, false))
            TYPE_CARD -> CardHolder(inflater.inflate(R.layout.item_md_card, parent, false), rowCallback)
            TYPE_SLIDER -> SliderItemHolder(ListItemBinding.inflate(inflater, parent, false), rowCallback)
            TYPE_CHECK -> CheckItemHolder(ListItemBinding.inflate(inflater, parent, false), rowCallback)
            TYPE_PLAIN -> BaseListItem(ListItemBinding.inflate(inflater, parent, false), rowCallback)
            TYPE_ICON_BUTTON -> MdListItemHolder(ListItemBinding.inflate(inflater, parent, false), rowCallback, 0)
            else -> MdListItemHolder(ListItemBinding.inflate(inflater, parent, false), rowCallback, viewType)
        }.also { holder ->
            holder.itemView.setOnLongClickListener {
                val item = items.getOrNull(holder.bindingAdapterPosition)
                item != null && onItemLongClick?.invoke(item) == true
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BaseListItem -> {
                holder.isBinding = true
                try {
                    holder.bind(item)
                } finally {
                    holder.isBinding = false
                }
            }
            is TextHolder -> holder.bind(item)
            is CardHolder -> holder.bind(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder !is BaseListItem) {
            onBindViewHolder(holder, position)
            return
        }
        holder.isBinding = true
        try {
            holder.bindPayload(items[position])
        } finally {
            holder.isBinding = false
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseListItem)?.setListening(true)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseListItem)?.setListening(false)
    }

    /**
     * The default tap handling, by the row's data: a row with a navigation action navigates
     * (only while [onItemChangedListener] accepts the current destination); switches, radios,
     * check boxes, list choices and sliders change their value and report it; other taps go to
     * [onItemClick], and taps on a row's button to [onBtnClick].
     */
    fun dispatchClick(view: View, position: Int) {
        val item = items.getOrNull(position) ?: return
        if (!item.enable) return
        when (val data = item.data) {
            is NavigationSwitchData -> {
                if (view is MaterialSwitch) {
                    if (data.checked != view.isChecked) {
                        data.checked = view.isChecked
                        notifyItemUpdated(position, item)
                    }
                } else if (data.actionId != null) {
                    navigate(view, data.actionId)
                }
            }
            is SwitchItemData -> {
                val checked = if (view is MaterialSwitch) view.isChecked else !data.checked
                if (data.checked != checked) {
                    data.checked = checked
                    notifyItemUpdated(position, item)
                }
            }
            is ToggleState -> {
                val listener = onItemClick
                if (listener != null) listener.onItemClick(position, item, data) else {
                    data.checked = !data.checked
                    notifyItemUpdated(position, item)
                }
            }
            is MDSingleSelectItemData -> {
                if (data.isSelect) return
                // Rows of one group sit together around this one: positions
                // position - groupIndex until position - groupIndex + groupSize.
                val start = position - item.groupIndex
                val end = start + item.groupSize
                for (i in start until end) {
                    val other = items.getOrNull(i)?.singleSelectData() ?: continue
                    if (other.isSelect) {
                        other.isSelect = false
                        notifyItemChanged(i, UPDATE_PAYLOAD)
                    }
                }
                data.isSelect = true
                notifyItemUpdated(position, item)
            }
            is ListItemData -> {
                val checked = data.entryValues.indexOf(data.value)
                MaterialAlertDialogBuilder(view.context)
                    .setTitle(item.title)
                    .setSingleChoiceItems(data.entries.toTypedArray(), checked) { dialog, which ->
                        dialog.dismiss()
                        val value = data.entryValues.getOrNull(which) ?: return@setSingleChoiceItems
                        if (value != data.value) {
                            data.value = value
                            val index = items.indexOf(item)
                            if (index >= 0) notifyItemUpdated(index, item)
                        }
                    }
                    .setNegativeButton(R.string.dialog_negative, null)
                    .show()
            }
            is RangeItemData -> {
                if (view is Slider && view.value != data.value) {
                    data.value = view.value
                    notifyItemUpdated(position, item)
                }
            }
            is IconButtonData -> {
                if (view.id == R.id.icon_btn) onBtnClick?.onItemClick(view, position, item)
                else onItemClick?.onItemClick(view, position, item)
            }
            is IconData -> if (data.actionId != null) navigate(view, data.actionId) else onItemClick?.onItemClick(view, position, item)
            is MenuData -> if (data.actionId != null) navigate(view, data.actionId) else onItemClick?.onItemClick(view, position, item)
            is TextData -> if (data.actionId != null) navigate(view, data.actionId) else onItemClick?.onItemClick(view, position, item)
            else -> onItemClick?.onItemClick(view, position, item)
        }
    }

    private fun navigate(view: View, actionId: Int) {
        val navController = try {
            Navigation.findNavController(view)
        } catch (e: IllegalStateException) {
            return
        }
        // A second tap that arrives after the first one has left the page does not navigate.
        val current = navController.currentDestination ?: return
        if (onItemChangedListener?.invoke(current.id) == false) return
        navController.navigate(actionId)
    }

    /** A group title or a note. */
    class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: MenuItem2) {
            val text = (item.data as? TipItemData)?.tipStr ?: item.title
            (itemView as MaterialTextView).text = text
            itemView.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * A warehouse card ([MDCardItemData]): name, location and, when [MDCardItemData.isShowSwitchView],
     * whether the warehouse is on. Taps on the card (root_ly), its left button and its more button
     * go to the adapter's click action with the card's position.
     */
    class CardHolder(view: View, callback: Function2<View, Int, Unit>) : RecyclerView.ViewHolder(view) {
        private val title: MaterialTextView = view.findViewById<MaterialTextView>(R.id.title_tv)!!
        private val summary: MaterialTextView = view.findViewById<MaterialTextView>(R.id.summary_tv)!!
        private val switch: MaterialSwitch = view.findViewById<MaterialSwitch>(R.id.switch_v)!!
        private val leftBtn: android.widget.Button = view.findViewById<android.widget.Button>(R.id.left_btn)!!

        init {
            val click = View.OnClickListener { callback.invoke(it, bindingAdapterPosition) }
            view.setOnClickListener(click)
            leftBtn.setOnClickListener(click)
            view.findViewById<View>(R.id.more_btn)!!.setOnClickListener(click)
        }

        fun bind(item: MenuItem2) {
            val data = item.data as MDCardItemData
            title.text = item.title
            summary.text = item.summary
            leftBtn.text = data.leftBtnString
            switch.visibility = if (data.isShowSwitchView) View.VISIBLE else View.GONE
            switch.isChecked = data.bean.isOpen
        }
    }

    /** A row with a trailing check box ([ToggleState]). */
    class CheckItemHolder(binding: ListItemBinding, callback: Function2<View, Int, Unit>?) : BaseListItem(binding, callback) {
        val checkBox: MaterialCheckBox

        init {
            val container = binding.trailingContainer
            container.visibility = View.VISIBLE
            checkBox = LayoutInflater.from(binding.root.context).inflate(R.layout.item_md_check, container, false) as MaterialCheckBox
            container.addView(checkBox)
            // The row takes the tap; the box only shows the state.
            checkBox.isClickable = false
        }

        override fun bindDetails(item: MenuItem2) {
            super.bindDetails(item)
            checkBox.isChecked = item.toggleState?.checked == true
        }
    }

    companion object {
        const val UPDATE_PAYLOAD = 1042
        const val TYPE_ICON_BUTTON = 0
        const val TYPE_ICON = 1
        const val TYPE_NAVIGATION_SWITCH = 2
        const val TYPE_SINGLE_SELECT = 3
        const val TYPE_SWITCH = 4
        const val TYPE_SLIDER = 5
        const val TYPE_CHECK = 6
        const val TYPE_PLAIN = 7
        const val TYPE_HEADER = 8
        const val TYPE_TIP = 9
        const val TYPE_CARD = 10
    }
}
