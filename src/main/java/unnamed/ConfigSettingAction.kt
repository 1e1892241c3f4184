package unnamed

import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment

/**
 * Posted by ConfigSettingFragment once its insets are applied. Kind 0 hooks the page's back press
 * (FragmentActionRunnable#0: save / don't save) to the activity for as long as the page's view
 * lives; the view is made again when the user comes back from a sub-page, and so is the hook.
 */
class ConfigSettingAction(private val fragment: ConfigSettingFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Posted, so the view may be gone by now.
                if (fragment.view == null) return
                val callback = FragmentActionRunnable(fragment, 0)
                fragment.backCallback = callback
                fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
            }
            else -> throw IllegalStateException("ConfigSettingAction kind $kind")
        }
    }
}
