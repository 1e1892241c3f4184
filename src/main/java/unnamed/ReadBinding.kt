package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHClickFlipTipView
import com.zenrevo.mh_ark.widget.view.MHReadPageView
import com.zenrevo.mh_ark.widget.view.MHReadUtilView
import com.zenrevo.mhview.MHView

/**
 * Binding of R.layout.fragment_read (ReadFragment): the reader view, the page number, the page tip,
 * the click-flip tip and the menu (tool bar panel, read controls, lock button). [touchLock] is the
 * view whose touches are held off while a chapter loads (the reader view).
 */
class ReadBinding(
    @get:JvmName("root") val root: ConstraintLayout,
    @JvmField val mhView: MHView,
    @JvmField val readPageView: MHReadPageView,
    @JvmField val pageTip: View,
    @JvmField val clickFlipTip: MHClickFlipTipView,
    @JvmField val controlPanel: AppBarLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val lockButton: MaterialButton,
    @JvmField val bottomView: MHReadUtilView,
) : ViewBinding {
    @JvmField val touchLock: View = mhView

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ReadBinding {
            val root = inflater.inflate(R.layout.fragment_read, parent, false) as ConstraintLayout
            return ReadBinding(
                root,
                root.requireViewById(R.id.mh_view),
                root.requireViewById(R.id.read_page_v),
                root.requireViewById(R.id.page_tip_tv),
                root.requireViewById(R.id.click_flip_tip_v),
                root.requireViewById(R.id.control_panel),
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.lock_bt),
                root.requireViewById(R.id.read_util_v),
            )
        }
    }
}

/** PageListUpdateAction and LambdaHandler name the reader's binding ReadBindingHolder. */
typealias ReadBindingHolder = ReadBinding
