package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R

/**
 * FileViewFragment's rows (FileItem): a folder icon and the name. A row tap goes to
 * [onItemClickListener] with the row's view and position (ActionHandler2 kind 3).
 */
class FileAdapter(list: List<FileItem>?) : BaseListAdapter(list) {

    var onItemClickListener: Function2<View, Int, Any?>?
        get() = clickAction
        set(value) {
            clickAction = value
        }

    /** Shows [list] (the children of the folder shown, DispatchFunction kind 17). */
    fun submit(list: List<*>) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
        return object : RecyclerView.ViewHolder(view) {}.also { holder ->
            view.setOnClickListener { v -> clickAction?.invoke(v, holder.bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as FileItem
        holder.itemView.findViewById<TextView>(R.id.name_tv)!!.text = item.name
        holder.itemView.findViewById<View>(R.id.icon_iv)!!.visibility = if (item.isDirectory()) View.VISIBLE else View.INVISIBLE
    }
}

/** FileViewFragment's name for ActionHandler2 (a list tap handler, kind 3 for the file list). */
typealias ItemClickHandler = ActionHandler2
