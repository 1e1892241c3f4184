package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import com.zenrevo.mh_ark.R

/** What MHView reports to its host (MHView.setOnMHListener). */
interface OnMHListener

/**
 * ReadFragment's MHView listener: MHView's engine callbacks reach the fragment through [fragment];
 * a failed load or draw (status -2 no pages, -3 PDF not readable, -4 draw failure) is told to the
 * reader as a toast.
 */
class ReadMHListener(@JvmField val fragment: Fragment) : OnMHListener {
    fun reportStatus(status: Int) {
        Log.w("ReadMHListener", "status $status")
        if (fragment.isAdded) ToastHelper.showToast(fragment, R.string.file_open_error)
    }
}
