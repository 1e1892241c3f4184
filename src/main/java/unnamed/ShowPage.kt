package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData

/**
 * The page a tab shows when it is first opened (MainActivity.showIntroDialog): the tab is marked
 * as shown (SetUtil.shownIds); a locked tab that is not unlocked yet asks for its password or
 * fingerprint first ([title] overrides the prompt's title). A recognised fingerprint calls
 * [onResult] with no dialog, the position of the tab's lock in TabHideType and the tab; the
 * password sheet's digits go to MainActivity (REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET).
 */
fun FragmentActivity.showPage(
    fragmentManager: FragmentManager,
    view: View,
    tab: LiveData<WarehouseItem>,
    title: String?,
    onResult: (DialogInterface?, Int?, WarehouseItem?) -> Unit,
) {
    val item = tab.value ?: return
    SetUtil.shownIds.add(item.id)
    if (!item.hideType.isHiding() || SetUtil.unlockedIds.contains(item.id) || fragmentManager.isStateSaved) return
    when (item.hideType) {
        TabHideType.FINGERPRINT -> NavUtils.showPasswordSetup(this, view, title ?: item.name, null) {
            onResult(null, item.hideType.ordinal, item)
        }
        // The password sheet (as ActionDispatcher 6 shows it): its result goes to MainActivity,
        // which checks it against the tab's password (MainActivityAction 4).
        else -> PasswordInputFragment().apply {
            arguments = bundleOf("request_bean" to PasswordRequest(PasswordMode.CHECK_PASSWORD, item, item.hideType.ordinal, title ?: item.name))
        }.show(fragmentManager, PasswordInputFragment::class.java.name)
    }
}
