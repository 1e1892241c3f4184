package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/**
 * Binding of a card with six controls (MHReadUtilView's R.layout.view_mh_read_util: add bookmark,
 * chapter list, next page, previous page, settings and the page slider). [kind] is the binding kind
 * the view passes (5).
 */
class AlbumInfo(
    @get:JvmName("root") val root: MaterialCardView,
    @JvmField val firstChild: View,
    @JvmField val secondChild: View,
    @JvmField val thirdChild: View,
    @JvmField val fourthChild: View,
    @JvmField val fifthChild: View,
    @JvmField val sixthChild: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = root
}
