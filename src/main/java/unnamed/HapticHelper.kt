package unnamed

import android.view.View

/** Haptic feedback on a view, given only while the app setting asks for it (AppConfig.isHapticFeedback). */
object HapticHelper {
    @JvmStatic
    fun perform(view: View, feedbackConstant: Int) {
        if (AppConfig.INSTANCE.isHapticFeedback) view.performHapticFeedback(feedbackConstant)
    }
}
