package unnamed

import android.view.View
import android.widget.CompoundButton

/**
 * Reports a user change of a row's switch or check box to [callback] with the row's position;
 * changes made while the row is bound are not reported. [kind] is kept from the caller.
 */
class ItemCheckedListener(
    private val callback: Function2<View, Int, Unit>?,
    private val kind: Int,
    private val holder: BaseListItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (holder.isBinding) return
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        callback?.invoke(buttonView, position)
    }
}
