package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewTreeWalker(val rootView: View) {

    // Yields the root view first, then every view below it
    suspend operator fun SequenceScope<View>.invoke() {
        yield(rootView)
        // A plain View has no children, so the sequence holds only the root.
        if (rootView is ViewGroup) {
            yieldAll(rootView.descendants)
        }
    }
}
