/*
 * Gives MHInfoCardView typed access to its card's views, each set once through the constructor.
 */
package unnamed

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of R.layout.view_mh_info_card_view (MHInfoCardView): list_v, subtitle_tv, title_iv and
 * title_tv.
 */
class InfoCardBinding(
    @get:JvmName("root") val root: ConstraintLayout,
    @JvmField val list: RecyclerView,
    @JvmField val subtitle: MaterialTextView,
    @JvmField val titleIcon: AppCompatImageView,
    @JvmField val title: MaterialTextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's root to ConstraintLayout. The property's getter is named root for the
     * JVM so it does not clash with this getRoot.
     */
    override fun getRoot(): ConstraintLayout = root
}
