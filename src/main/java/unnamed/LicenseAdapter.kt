package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.R

/**
 * The About page's licence rows (LicenseInfo): the library's name, and its licence in summary_tv.
 * A tap on the row or on the licence goes to clickAction with that view ([mask] is unused).
 */
class LicenseAdapter(list: List<LicenseInfo>?, mask: Int) : BaseListAdapter(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_license, parent, false)
        return object : RecyclerView.ViewHolder(view) {}.also { holder ->
            val onClick = View.OnClickListener { v -> clickAction?.invoke(v, holder.bindingAdapterPosition) }
            view.setOnClickListener(onClick)
            view.findViewById<View>(R.id.summary_tv)!!.setOnClickListener(onClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val license = items[position] as LicenseInfo
        holder.itemView.findViewById<TextView>(R.id.title_tv)!!.text = license.name
        holder.itemView.findViewById<TextView>(R.id.summary_tv)!!.text = license.license
    }
}
