package unnamed

import android.view.View

/** Reports a tap on a row's button to [callback] with the row's position. */
class ItemClickListener(
    private val callback: Function2<View, Int, Unit>?,
    private val kind: Int,
    private val holder: BaseListItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        callback?.invoke(v, position)
    }
}
