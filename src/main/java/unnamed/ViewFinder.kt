package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View

/** View helpers: dp to pixels, and a child looked up by id. */
object ViewFinder {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun <T : View> findChild(root: View, id: Int): T? = root.findViewById(id)

    @JvmStatic
    fun findChildView(root: View, id: Int): View? = root.findViewById(id)

    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}
