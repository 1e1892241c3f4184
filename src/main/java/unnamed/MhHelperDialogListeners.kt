package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.EditText
import android.text.style.ClickableSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.zenrevo.mh_ark.R

/*
 * The button, row and link listeners of MhHelper's dialogs (written from MhHelper's calls; the
 * first commit names them but does not hold them).
 */

/** A dialog button that runs [action] (kinds 0-8 are the buttons of the different MhHelper dialogs). */
class ActionClickListener(private val action: (() -> Unit)?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action?.invoke()
    }
}

/**
 * Kind 0: a row of showSingleChoiceDialog; the row's index goes to the callback and the dialog
 * closes. Kind 1: the positive button of showInputDialog; the text of `text1` goes to the callback.
 */
class CallbackClickListener(private val kind: Int, private val callback: Function1<*, Unit>) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (callback as (Int) -> Unit).invoke(which)
                dialog.dismiss()
            }
            else -> {
                val editText = (dialog as? AlertDialog)?.findViewById<EditText>(R.id.text1)
                (callback as (String) -> Unit).invoke(editText?.text?.toString() ?: "")
            }
        }
    }
}

/** A button that only closes the dialog. */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** Kind 6: shows the soft keyboard for [view], the focused field of showInputDialog, in the dialog's window. */
class ViewRunnable(private val view: View, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        WindowCompat.getInsetsController(target as Window, view).show(WindowInsetsCompat.Type.ime())
    }
}

/** The policy link inside the privacy dialog's message: opens the policy like the settings' privacy row. */
class PrivacyLinkSpan(private val activity: AppCompatActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // No app for the VIEW intent: the tap does nothing.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")))
        } catch (_: Exception) {
        }
    }
}

/** The privacy dialog's buttons: kind 0 (agree) answers true, kind 1 (disagree) false. */
class PrivacyButtonListener(private val action: (Boolean) -> Any?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action.invoke(kind == 0)
    }
}
