package unnamed

import android.view.View
import com.leinardi.android.speeddial.SpeedDialView

/**
 * setIsGone exists only in the maker's variant of the speed dial (com.zenrevo.floatingactionbuttonspeeddial);
 * on com.leinardi.android.speeddial 3.3.0 it is this extension: a gone speed dial takes no room
 * and is not shown (SpeedDialFragment hides it on the Bookmarks tab and away from HOME).
 */
fun SpeedDialView.setIsGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
