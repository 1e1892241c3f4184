package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.listitem.ListItemLayout

/**
 * Holder of a settings row ([ListItemBinding]): sets the title, summary, enabled state and the
 * row's place in its group, and reports taps to [callback] with the adapter position.
 * Subclasses fill the leading or trailing container.
 */
open class BaseListItem(
    @JvmField val layoutBinding: ListItemBinding,
    @JvmField val callback: Function2<View, Int, Unit>? = null,
) : RecyclerView.ViewHolder(layoutBinding.root) {

    /** The form Java callers use; [mask] bit 2 drops the callback (Kotlin default mask). */
    constructor(layoutBinding: ListItemBinding, callback: Function2<View, Int, Unit>?, mask: Int) :
        this(layoutBinding, if (mask and 2 != 0) null else callback)

    /** True while a row is being bound, so widget listeners can tell a bind from a user change. */
    @JvmField var isBinding: Boolean = false

    @JvmField var item: MenuItem2? = null

    init {
        layoutBinding.root.setOnClickListener { view -> dispatchClick(view) }
    }

    fun dispatchClick(view: View) {
        val position = bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        callback?.invoke(view, position)
    }

    open fun getItemLayout(): ListItemLayout? = layoutBinding.root

    /** Binds a row ([item] is a [MenuItem2]). */
    open fun bind(item: Any?) {
        bindDetails(item as MenuItem2)
    }

    /** Binds again for a payload (a partial change). */
    open fun bindPayload(obj: Any?) {
        bind(obj)
    }

    open fun bindDetails(item: MenuItem2) {
        bindExtras(item)
    }

    open fun bindExtras(item: MenuItem2) {
        updateLayout(item)
    }

    /** Text, enabled state, visibility and corner shape of the row. */
    open fun updateLayout(kg: MenuItem2) {
        item = kg
        val title = layoutBinding.title
        val text = kg.title
        title.text = text
        title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val summary = layoutBinding.summary
        val summaryText = kg.summary ?: kg.listData()?.entry()
            ?: (kg.data as? TextData)?.let { if (it.mode == 1) it.text else null } ?: kg.cacheSummary(layoutBinding.root.context)
        if (summaryText.isNullOrBlank()) {
            summary.visibility = View.GONE
        } else {
            summary.text = summaryText
            summary.visibility = View.VISIBLE
        }
        setEnabled(layoutBinding.root, kg.enable)
        val root = layoutBinding.root
        if (kg.groupSize > 0) {
            root.updateAppearance(kg.position, kg.groupSize)
        }
        val params = root.layoutParams
        if (params != null) {
            params.height = if (kg.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            root.layoutParams = params
        }
        root.visibility = if (kg.isVisible) View.VISIBLE else View.GONE
    }

    /** Called by the adapter when the row is attached (true) or detached (false). */
    open fun setListening(enabled: Boolean) {}

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setEnabled(view.getChildAt(i), enabled)
        }
    }
}
