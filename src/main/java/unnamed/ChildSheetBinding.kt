/*
 * Builds the chapter sheet's binding from one inflated view tree, looking up each child view by
 * id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.lottie.MHEmptyView

/** Binding of R.layout.bottom_sheet_child (ChildBookmarkFragment). */
class ChildSheetBinding(
    @get:JvmName("root") val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val bookmarkView: View,
    @JvmField val group: MaterialButtonToggleGroup,
    @JvmField val childButton: MaterialButton,
    @JvmField val bookmarkButton: MaterialButton,
    @JvmField val list: RecyclerView,
    @JvmField val counter: MHEmptyView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChildSheetBinding {
            // Inflated with no parent, so the returned root is not attached to any container.
            val view = inflater.inflate(R.layout.bottom_sheet_child, null, false)
            // The root cast and each requireViewById throw at once if the layout's root is not a
            // LinearLayout or any of the seven ids is missing.
            return ChildSheetBinding(
                view as LinearLayout,
                view.requireViewById<Toolbar>(R.id.toolbar),
                view.requireViewById<View>(R.id.bookmark_v),
                view.requireViewById<MaterialButtonToggleGroup>(R.id.group),
                view.requireViewById<MaterialButton>(R.id.child_bt),
                view.requireViewById<MaterialButton>(R.id.bookmark_bt),
                view.requireViewById<RecyclerView>(R.id.list_v),
                view.requireViewById<MHEmptyView>(R.id.empty_v),
            )
        }
    }
}
