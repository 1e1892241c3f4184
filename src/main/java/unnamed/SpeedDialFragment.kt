/*
 * Fragment base that shows or hides its root view and drives MainActivity's shared speed dial from
 * the current page and tab.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity

abstract class SpeedDialFragment<V : ViewBinding> : BaseFragment<V>() {

    override fun onVisibilityChanged(updateFab: Boolean, visible: Boolean) {
        binding?.root?.let { rootView ->
            rootView.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The speed dial is refreshed only when the fragment becomes visible and the caller asks
        // for it.
        if (updateFab && visible) {
            updateSpeedDial(shouldShowFab())
        }
    }

    fun updateSpeedDial(showFab: Boolean) {
        val mainActivity = activity as? MainActivity ?: return
        // Hidden fragments leave the shared speed dial alone.
        if (binding!!.root.visibility != View.VISIBLE) {
            return
        }

        val appBar = mainActivity.binding.appBar
        appBar.setExpanded(showFab, false)

        if (mainActivity.viewModel.isHomePage()) {
            // On tab -4, the speed dial is removed.
            val hideFab = mainActivity.viewModel.getCurrentTab().id == -4L
            mainActivity.binding.speedDial.setIsGone(hideFab)
            val tabId = mainActivity.viewModel.getCurrentTab().id
            // On tab -1 with the FAB wanted, the dial shows the add icon and ready becomes true.
            if (showFab && tabId == -1L) {
                mainActivity.viewModel.ready = true
                val speedDialView = mainActivity.binding.speedDial
                speedDialView.setMainFabClosedDrawable(speedDialView.resources.getDrawable(R.drawable.ic_add, mainActivity.theme))
                speedDialView.show()
            } else {
                mainActivity.viewModel.ready = false
                // When the FAB is wanted on another tab, or the tab is -4, the dial hides.
                // Otherwise it shows the play icon.
                if (showFab || hideFab) {
                    mainActivity.binding.speedDial.hide()
                } else {
                    val speedDialView = mainActivity.binding.speedDial
                    speedDialView.setMainFabClosedDrawable(speedDialView.resources.getDrawable(R.drawable.ic_play, mainActivity.theme))
                    speedDialView.show()
                }
            }
        } else {
            // Off the home page, the dial is always gone and hidden.
            val speedDialView = mainActivity.binding.speedDial
            speedDialView.setIsGone(true)
            speedDialView.hide()
        }
    }

    abstract fun shouldShowFab(): Boolean
}
