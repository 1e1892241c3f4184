package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenrevo.mh_ark.widget.view.MHStrokedTextView

/**
 * Binding of R.layout.view_read_page (MHReadPageView): the page number [pageTv]. [kind] is the
 * binding kind the view passes (4).
 */
class ReadPageBinding(
    @get:JvmName("root") val root: ConstraintLayout,
    @JvmField val kind: Int,
    @JvmField val pageTv: MHStrokedTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
