package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back on the main screen, first step: closes the open speed dial, then the shown search view.
 * Otherwise the press goes on to the callbacks below (MainBackPressObserver).
 */
class BackPressObserver(private val activity: BaseBindingActivity<MainBinding>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val binding = activity.binding
        when {
            binding.playActionButton.isOpen -> binding.playActionButton.close()
            binding.searchView.isShowing -> binding.searchView.hide()
            else -> passOn()
        }
    }

    private fun passOn() {
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
