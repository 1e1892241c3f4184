/*
 * Inflates the detail fragment's layout and holds its root and seven child views, each found by id
 * once at inflation so callers reach them as plain fields. The inflated view is not attached to
 * the parent; the parent only lends layout parameters.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.loadingindicator.LoadingIndicator
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHImageView
import com.zenrevo.mh_ark.widget.view.MHInfoCardView
import com.zenrevo.mh_ark.widget.view.comic.ChildListView

/** Binding of R.layout.fragment_detail (DetailFragment). */
class DetailBinding(
    @get:JvmName("root") val root: CoordinatorLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val cover: MHImageView,
    @JvmField val title: MaterialTextView,
    @JvmField val childCard: MHInfoCardView,
    @JvmField val childList: ChildListView,
    @JvmField val loading: LoadingIndicator,
    @JvmField val fab: ExtendedFloatingActionButton,
) : ViewBinding {
    /**
     * The root property's getter is renamed to root on the JVM, so it does not clash with this
     * override, which narrows the return type to CoordinatorLayout.
     */
    override fun getRoot(): CoordinatorLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DetailBinding {
            // Passing false leaves attaching to the caller; a null parent is allowed.
            val view = inflater.inflate(R.layout.fragment_detail, parent, false)
            // The cast fails if the layout's root is not a CoordinatorLayout, and requireViewById
            // throws if an id is missing, so a mismatched layout fails here instead of yielding
            // null views later.
            return DetailBinding(
                view as CoordinatorLayout,
                view.requireViewById<MaterialToolbar>(R.id.toolbar),
                view.requireViewById<MHImageView>(R.id.cover_iv),
                view.requireViewById<MaterialTextView>(R.id.title_tv),
                view.requireViewById<MHInfoCardView>(R.id.child_card_v),
                view.requireViewById<ChildListView>(R.id.child_list_v),
                view.requireViewById<LoadingIndicator>(R.id.loading_v),
                view.requireViewById<ExtendedFloatingActionButton>(R.id.fab),
            )
        }
    }
}
