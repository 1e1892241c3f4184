package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import java.io.UnsupportedEncodingException

abstract class SettingPageBase<CB: ViewBinding>: ToolbarFragment<CB>() {

    open fun onPageChanged() {

    }

    open fun showsFab() = false

    /** A page's hook for when it has nothing to show (ScanFragment leaves for the warehouse list). */
    open fun onPrepared() {}
    /**在父类处理完之后，根据 [showsFab] 设置 SettingActivity 的 Fab*/
    @Throws(UnsupportedEncodingException::class)
    override suspend fun applyInsetsSuspend(isApplyInsetsFirst: Boolean) {
        updateFabState(isApplyInsetsFirst)
    }

    /**
     * The body of [applyInsetsSuspend], callable on its own by a page that overrides it
     * (ScanFragment): the parent's insets, then the FAB.
     */
    suspend fun updateFabState(isApplyInsetsFirst: Boolean) {
        // The parent handles insets first. FAB state is set afterwards.
        super.applyInsetsSuspend(isApplyInsetsFirst)

        // When not hosted by SettingActivity, the FAB and the toggle are left untouched.
        val settingActivitySetting = getSettingActivity() ?: return
        if(showsFab()) {
            val vb = settingActivitySetting.binding
            val fab = vb.actionButton

            // The activity's callback reaches onPageChanged only while this page shows the FAB.
            // Otherwise it is cleared.
            settingActivitySetting.adapter = { onPageChanged() }

            fab.show()
        } else {
            val vb = settingActivitySetting.binding

            val fab = vb.actionButton
            settingActivitySetting.adapter = null

            fab.hide()
        }

        settingActivitySetting.toggle(false)
    }

    /** A page's observers (ScanFragment); run as this page's [observeViewModel] step. */
    open suspend fun bindObservers() {}

    override suspend fun observeViewModel() {
        bindObservers()
        loadFiles()
    }

    /** FileViewFragment's steps: observe and load its list (run with [observeViewModel]), and load it again. */
    open suspend fun loadFiles() {}

    open suspend fun refreshFiles() {}

    /** Leaves this page after a save (WarehouseManagerFragment's update). */
    fun closePage() = exitPage()

    /** Leaves this page (WebDavSettingFragment's exit on page one). */
    fun exitPage() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
    }

    /** Lets [callback] take the back press while this page's view lives. */
    fun registerBackCallback(callback: OnBackPressedCallback) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    fun getSettingActivity(): SettingActivity? {
        return activity as? SettingActivity
    }

    /**
     * Falls back to a fragment toast when not hosted by SettingActivity.
     */
    fun showToast(msgId: Int) {
        val settingActivity = getSettingActivity()
        if (settingActivity != null) {
            settingActivity.showActivityToast(msgId)
            return
        }
        showFragmentToast(msgId)
    }

}
