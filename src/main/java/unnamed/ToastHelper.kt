/*
 * Shows a short string-resource toast; requireContext throws unless the fragment is attached.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toasts from a fragment. */
object ToastHelper {
    @JvmStatic
    fun showToast(fragment: Fragment, resId: Int) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
