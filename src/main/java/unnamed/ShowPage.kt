package unnamed

import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zenrevo.mh_ark.R

/**
 * The page a tab shows when it is first opened (MainActivity.showIntroDialog): the tab is marked
 * as shown (SetUtil.shownIds); a locked tab that is not unlocked yet asks for its password or
 * fingerprint first ([title] overrides the prompt's title). On success [onResult] gets the
 * dialog (null for the fingerprint), the position of the tab's lock in TabHideType and the tab.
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
        else -> {
            val input = EditText(this).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            MaterialAlertDialogBuilder(this)
                .setTitle(title ?: item.name)
                .setView(input)
                .setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive) { dialog, _ ->
                    if (input.text.toString() == item.hidePassword) {
                        onResult(dialog, item.hideType.ordinal, item)
                    } else {
                        Snackbar.make(view, R.string.password_error, Snackbar.LENGTH_SHORT).show()
                    }
                }
                .show()
        }
    }
}
