package unnamed

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain list adapter over [items] (LicenseAdapter): a row tap goes to [clickAction] with the
 * tapped view and the row's position (ActionHandler2 kind 1 for the licences).
 */
abstract class BaseListAdapter(list: List<*>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val items = ArrayList<Any?>().apply { if (list != null) addAll(list) }

    @JvmField
    var clickAction: Function2<View, Int, Any?>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
