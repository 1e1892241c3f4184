package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of R.layout.fragment_file_view (FileViewFragment builds it by hand); [recyclerView] is [listV]. */
class FileViewBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val applyBtn: MaterialButton,
    @JvmField val listV: RecyclerView,
) : ViewBinding {
    @JvmField
    val recyclerView: RecyclerView = listV

    override fun getRoot() = rootView
}
