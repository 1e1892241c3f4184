/*
 * Shows the app's Material dialogs and a loading overlay, and tracks the dialog on screen in the
 * companion field dialog. Each dialog goes through showDialog, which attaches a DismissListener
 * and records the dialog. Several show methods do nothing while that field is set, and
 * dismissDialog clears it. Most show methods take a flags int whose bits drop or replace
 * arguments. showLoading runs a suspend block behind a non-cancelable loading dialog and closes it
 * even when the block throws. checkForUpdate runs the date sync through it until dateChecked is
 * set. errorMessage turns HTTP and unknown-host failures into strings.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHComicCard
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.widget.date.RealDate
import at.bitfire.dav4jvm.HttpException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.view.Gravity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.zenrevo.mhview.databean.room.MHDatabase

class MhHelper(val type: Int) {

    /**
     * Shows the loading dialog, runs block while it is up, and closes it afterwards, whether block
     * returns or throws; an exception still propagates to the caller. The dialog is not
     * cancelable, so the user cannot dismiss it while block runs.
     */
    suspend fun showLoading(context: Context, block: suspend () -> Unit) {
        val loadingDialogBuilder = MaterialAlertDialogBuilder(context)
        loadingDialogBuilder.setView(R.layout.dialog_loading)
        loadingDialogBuilder.setCancelable(false)
        // showDialog also records this dialog in the shared dialog field, so the guarded show
        // methods refuse to open another dialog until the finally block clears it.
        val dialog = showDialog(loadingDialogBuilder)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable())
        try {
            block()
        } finally {
            // dismissDialog(false) removes the dismiss listener of whatever the shared field holds
            // and clears the field without closing anything; the local dialog is then closed
            // directly. If the order were reversed and the field still held this dialog, the
            // listener set in showDialog would still be attached when it closes.
            dismissDialog(false)
            dialog.dismiss()
        }
    }

    /**
     * Calls onReady only once the device date is known to be good. After a successful check
     * dateChecked stays true, and later calls go straight to onReady. Otherwise the date is synced
     * behind the loading dialog and checked with RealDate.checkDate. On a failed sync or a failed
     * check, a message dialog is shown instead and onReady is not called.
     */
    suspend fun checkForUpdate(context: Context, onReady: () -> Unit) {
        if (dateChecked) {
            onReady.invoke()
            return
        }
        val synced = Ref.BooleanRef()
        // synced starts false and is read only after showLoading returns. The block receives the
        // current time and this ref, and synced.element then decides which branch follows.
        DIALOG_HELPER.showLoading(context, SaveValueLambda(System.currentTimeMillis(), synced))
        if (synced.element) {
            // Storing the result means a failed check leaves dateChecked false, so the next call
            // syncs and checks again.
            dateChecked = RealDate.checkDate()
            if (!dateChecked) {
                // Flags 72 is 64 + 8: the positive button gets the dialog_positive label and no
                // callback, and no negative button is added. Since bit 32 is clear, the dialog is
                // not cancelable. Title and message are kept.
                showMessageDialog(
                    context,
                    context.resources.getString(R.string.update_title),
                    context.resources.getString(R.string.update_message),
                    null,
                    null,
                    72
                )
                return
            }
            onReady.invoke()
            return
        }
        // Reached when the sync left synced false. The same flags apply, so the dialog has only an
        // acknowledging positive button.
        showMessageDialog(
            context,
            context.resources.getString(R.string.sync_date_error),
            context.resources.getString(R.string.sync_date_message),
            null,
            null,
            72
        )
    }

    companion object {
        @JvmField
        var flag: Boolean = false

        /** Set once the device date has been verified. */
        @JvmField
        var dateChecked: Boolean = false

        /** The dialog currently shown, if any. */
        @JvmField
        var dialog: AlertDialog? = null

        /**
         * Each instance below differs only in the type number passed to the constructor.
         */
        @JvmField
        val INSTANCE_0 = MhHelper(0)

        @JvmField
        val TYPE_CHECKER = MhHelper(1)

        @JvmField
        val COLOR_PARSER = MhHelper(3)

        @JvmField
        val INSTANCE_4 = MhHelper(4)

        @JvmField
        val INSTANCE_5 = MhHelper(5)

        @JvmField
        val INSTANCE_6 = MhHelper(6)

        @JvmField
        val INSTANCE_7 = MhHelper(7)

        @JvmField
        val INSTANCE_8 = MhHelper(8)

        @JvmField
        val INSTANCE_9 = MhHelper(9)

        @JvmField
        val INSTANCE_10 = MhHelper(10)

        @JvmField
        val INSTANCE_11 = MhHelper(11)

        @JvmField
        val INSTANCE_12 = MhHelper(12)

        @JvmField
        val INSTANCE_13 = MhHelper(13)

        @JvmField
        val DESCRIPTOR_NEIGHBORS = MhHelper(15)

        @JvmField
        val INSTANCE_16 = MhHelper(16)

        @JvmField
        val INSTANCE_17 = MhHelper(17)

        @JvmField
        val INSTANCE_18 = MhHelper(18)

        /**
         * The instance whose showLoading is called by the companion's loading wrappers and by
         * checkForUpdate.
         */
        @JvmField
        val DIALOG_HELPER = MhHelper(19)

        @JvmField
        val INSTANCE_20 = MhHelper(20)

        @JvmField
        val INSTANCE_21 = MhHelper(21)

        @JvmField
        val INSTANCE_22 = MhHelper(22)

        @JvmField
        val NULL_REQUEST_DATA = MhHelper(23)

        @JvmField
        val INSTANCE_24 = MhHelper(24)

        @JvmField
        val INSTANCE_25 = MhHelper(25)

        @JvmField
        val INSTANCE_26 = MhHelper(26)

        @JvmField
        val INSTANCE_28 = MhHelper(28)

        @JvmField
        val INSTANCE_29 = MhHelper(29)

        /** MhHelper.showLoading(context) { ... } as the screens call it: [DIALOG_HELPER]'s loading dialog. */
        suspend fun showLoading(context: Context, block: suspend () -> Unit) = DIALOG_HELPER.showLoading(context, block)

        /** The same loading dialog under the name MultiStepCoroutine 11 (a warehouse's remove) calls. */
        suspend fun runWithProgress(context: Context, block: suspend () -> Unit) = DIALOG_HELPER.showLoading(context, block)

        // In the dialog helpers below, each bit of the flags argument makes one argument fall back to its default.

        @JvmStatic
        fun showInputDialog(
            context: Context,
            title: String?,
            hint: String?,
            defaultText: String?,
            onPositive: (String) -> Unit,
            inputFlags: Int
        ) {
            // Bit 2 drops the title, bit 8 drops the default text, and bit 32 caps the input at 10
            // characters instead of 30; e.g. flags 34 gives an untitled dialog with a 10-character
            // limit. The negative label always comes from resources, so a negative button is
            // always added. When a dialog is already tracked, nothing is shown and onPositive is
            // not called.
            var title2 = title
            var defaultText2 = defaultText
            if (inputFlags and 2 != 0) {
                title2 = null
            }
            if (inputFlags and 8 != 0) {
                defaultText2 = null
            }
            val maxLength = if (inputFlags and 32 != 0) 10 else 30
            val positive = context.resources.getString(R.string.dialog_positive)
            val negative: String? = context.resources.getString(R.string.dialog_negative)
            if (dialog == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(context)
                if (title2 != null) {
                    dialogBuilder.setTitle(title2)
                }
                // The edit_text layout is expected to contain text_input_layout and text1. Both
                // lookups below tolerate absence and simply skip their setup.
                dialogBuilder.setView(R.layout.edit_text)
                dialogBuilder.setPositiveButton(positive, CallbackClickListener(1, onPositive))
                if (negative != null) {
                    dialogBuilder.setNegativeButton(negative, DismissClickListener())
                }
                dialogBuilder.setCancelable(true)
                val dialog = showDialog(dialogBuilder)
                // Views are looked up on the returned dialog because its content exists only after
                // showDialog has created and shown it.
                val textInputLayout = dialog.findViewById(R.id.text_input_layout) as TextInputLayout?
                if (textInputLayout != null) {
                    textInputLayout.hint = hint
                }
                val findViewById = dialog.findViewById(R.id.text1) as EditText?
                if (findViewById != null) {
                    // The length filter replaces any filters the layout set on the field.
                    findViewById.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    findViewById.isSingleLine = true
                    val window = dialog.window
                    if (window != null) {
                        findViewById.requestFocus()
                        // The runnable is posted rather than run now, so it runs after the field
                        // has been laid out and focused; it receives the field and the dialog
                        // window.
                        findViewById.post(ViewRunnable(findViewById, 6, window))
                    }
                    if (defaultText2 != null) {
                        findViewById.setText(defaultText2)
                    }
                    // Moves the cursor to the end, after the default text if any was set. With no
                    // text this is position 0.
                    findViewById.setSelection(findViewById.text.length)
                }
            }
        }

        /**
         * Shows items as a plain list with no item listener, so tapping a row does nothing by
         * itself; only the buttons act. Bit 16 adds a negative button with the dialog_negative
         * label, and bit 128 drops onPositive. The positive button always carries the
         * dialog_positive label. Nothing is shown while another dialog is tracked.
         */
        @JvmStatic
        fun showListDialog(
            context: Context,
            title: String?,
            items: Array<String>,
            onPositive: (() -> Unit)?,
            flags: Int
        ) {
            var positiveAction = onPositive
            val positive = context.resources.getString(R.string.dialog_positive)
            var negative: String? = null
            if (flags and 16 != 0) {
                negative = context.resources.getString(R.string.dialog_negative)
            }
            if (flags and 128 != 0) {
                positiveAction = null
            }
            if (dialog == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(context)
                dialogBuilder.setTitle(title)
                // The cast from Array<String> to Array<CharSequence> succeeds at runtime because a
                // String array is also a CharSequence array on the JVM, and the builder only reads
                // it.
                @Suppress("UNCHECKED_CAST")
                dialogBuilder.setItems(items as Array<CharSequence>,
                null)
                dialogBuilder.setPositiveButton(positive, ActionClickListener(positiveAction, 5))
                if (negative != null) {
                    dialogBuilder.setNegativeButton(negative, ActionClickListener(null, 6))
                }
                dialogBuilder.setCancelable(true)
                showDialog(dialogBuilder)
            }
        }

        /**
         * Shows a message with up to three buttons. The positive button is always set, though a
         * null positive label leaves it hidden. Negative and neutral buttons are added only when
         * their labels are non-null after the flags are applied. E.g. flags 144 (128 + 16) uses
         * the default negative label and drops onNeutral.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String?,
            message: String?,
            positive: String?,
            negative: String?,
            neutral: String?,
            onNeutral: (() -> Unit)?,
            onNegative: (() -> Unit)?,
            onPositive: (() -> Unit)?,
            flags: Int
        ) {
            var negative = negative
            var title2 = title
            var onNeutral = onNeutral
            var onNegative = onNegative
            // Bit 2 drops the title, and 16 replaces negative with dialog_negative. Bit 128 drops
            // the neutral callback and 256 the negative callback. The positive callback onPositive
            // is always kept.
            if (flags and 2 != 0) {
                title2 = null
            }
            if (flags and 16 != 0) {
                negative = context.resources.getString(R.string.dialog_negative)
            }
            if (flags and 128 != 0) {
                onNeutral = null
            }
            if (flags and 256 != 0) {
                onNegative = null
            }
            if (dialog == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(context)
                dialogBuilder.setTitle(title2)
                dialogBuilder.setMessage(message)
                dialogBuilder.setPositiveButton(positive, ActionClickListener(onPositive, 1))
                if (negative != null) {
                    dialogBuilder.setNegativeButton(negative, ActionClickListener(onNegative, 2))
                }
                if (neutral != null) {
                    dialogBuilder.setNeutralButton(neutral, ActionClickListener(onNeutral, 3))
                }
                dialogBuilder.setCancelable(true)
                showDialog(dialogBuilder)
            }
        }

        /**
         * Shows a comic's entry with an in or out icon and a tab label. Bit 8 drops text1 and bit
         * 16 drops text2. A non-empty text1 wins and gets ic_in; otherwise text2 is used with
         * ic_out. With both empty, the method returns without showing anything. The content goes
         * to showCustomViewDialog, which does not check the tracked dialog, so this one opens even
         * when another dialog is up.
         */
        @JvmStatic
        fun showMoveTabDialog(
            context: Context,
            title: String?,
            component: AppComponent,
            text1: String?,
            text2: String?,
            onPositive: (() -> Unit)?,
            flags: Int
        ) {
            var text1 = text1
            var text2 = text2
            if (flags and 8 != 0) {
                text1 = null
            }
            if (flags and 16 != 0) {
                text2 = null
            }
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_view_move_tab, null, false)
            // missingId follows the lookups: each view found moves it on to the next id. When a
            // view is absent, the exception at the end names the first missing one, e.g. tab_cv
            // when the comic card and image exist but the card view does not.
            var missingId = R.id.comic_card
            val comicCard = ViewFinder.findChild<View>(view, R.id.comic_card) as MHComicCard?
            if (comicCard != null) {
                missingId = R.id.iv
                val iv = ViewFinder.findChild<View>(view, R.id.iv) as AppCompatImageView?
                if (iv != null) {
                    missingId = R.id.tab_cv
                    if ((ViewFinder.findChild<View>(view, R.id.tab_cv) as MaterialCardView?) != null) {
                        missingId = R.id.tab_tv
                        val tabTv: TextView? = ViewFinder.findChild<View>(view, R.id.tab_tv) as MaterialTextView?
                        if (tabTv != null) {
                            // The inflated root must be a ConstraintLayout; any other root fails
                            // this cast.
                            val constraintLayout = view as ConstraintLayout
                            val entry = component.entry
                            if (!text1.isNullOrEmpty()) {
                                tabTv.text = text1
                                iv.setImageResource(R.drawable.ic_in)
                            } else {
                                if (text2.isNullOrEmpty()) return
                                tabTv.text = text2
                                iv.setImageResource(R.drawable.ic_out)
                            }
                            val comic = entry.comic
                            val record = entry.history
                            comicCard.bindHistory(comic, record, null, null)
                            // 504 sets bits 8 and 16, which give the default positive and negative
                            // labels; showCustomViewDialog reads no other bit. onPositive is
                            // wrapped so that a null one still passes a non-null callback that
                            // does nothing.
                            showCustomViewDialog(context, title, constraintLayout, null, null, { onPositive?.invoke() }, 504)
                            return
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        /**
         * TabListFragment's row tap: picks another tab whose content moves into [tab]. The chosen
         * tab goes to [onResult] with whether its comics move too (the check box that flag 1
         * shows; without it only its warehouses are relinked). Nothing shows when there is no
         * other tab or [fm] has saved its state.
         */
        @JvmStatic
        fun showMoveTabDialog(
            activity: FragmentActivity,
            fm: FragmentManager,
            anchor: View,
            tab: WarehouseItem,
            flags: Int,
            onResult: (WarehouseItem, Boolean) -> Unit
        ) {
            // Runs in the activity's lifecycle scope, so the coroutine, including the tab query
            // and the dialog, is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                // Every tab except the one being moved into, matched by id.
                val others = MHDatabase.getInstance().mhTabDao().queryAllTab().filter { it.id != tab.id }
                // Bails out when there is nothing to choose, the fragment manager has saved its
                // state, or a dialog is already tracked. Only the empty case tells the user,
                // through a snackbar.
                if (others.isEmpty() || fm.isStateSaved || dialog != null) {
                    if (others.isEmpty()) Snackbar.make(anchor, R.string.tab_move_no_other, Snackbar.LENGTH_SHORT).show()
                    return@launch
                }
                // chosen starts at -1, so no row is preselected. Pressing the positive button
                // before picking gives getOrNull(-1) = null, and no callback runs.
                var chosen = -1
                // The box starts checked. When bit 1 is clear it is hidden but stays checked, so
                // onResult then receives true.
                val moveComics = MaterialCheckBox(activity).apply {
                    setText(R.string.tab_move_comics)
                    isChecked = true
                    visibility = if (flags and 1 != 0) View.VISIBLE else View.GONE
                }
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(activity.getString(R.string.tab_move_from, tab.name))
                // Picking a row only records its index. Single-choice rows do not close the
                // dialog, so the choice takes effect on the positive button.
                builder.setSingleChoiceItems(others.map { it.name }.toTypedArray(), chosen) { _, which -> chosen = which }
                builder.setView(moveComics)
                // The positive button looks the tab up by the recorded index, which lines up with
                // others because the labels were mapped from that list in order.
                builder.setPositiveButton(R.string.dialog_positive) { _, _ ->
                    others.getOrNull(chosen)?.let { onResult(it, moveComics.isChecked) }
                }
                // With no listener, the negative button only closes the dialog.
                builder.setNegativeButton(R.string.dialog_negative, null)
                showDialog(builder)
            }
        }

        /**
         * TabListFragment's toolbar "tab rules": a popup over [anchor] with the rules that hold for
         * all tabs ([request] names no tab): the default tab the main screen opens on
         * (AppConfig.defaultTabId; -1, -2, -3 are All, Favourite and History).
         */
        @JvmStatic
        fun showSubSettingHoverDialog(activity: FragmentActivity, fm: FragmentManager, anchor: View, request: ItemWithTab) {
            // Shows nothing when the fragment manager has saved its state or when the request
            // names a tab.
            if (fm.isStateSaved || request.item != null) return
            val popup = PopupMenu(activity, anchor, Gravity.END)
            popup.menu.add(0, R.id.action_default_tab, 0, R.string.default_tab)
            // The listener handles any menu click the same way; only the default-tab item is
            // added.
            popup.setOnMenuItemClickListener {
                activity.lifecycleScope.launch {
                    // Builds label-to-id pairs with the three fixed entries first and the stored
                    // tabs after them in query order, so a list index maps straight back to an id.
                    val tabs = arrayListOf(
                        activity.getString(R.string.main_drawer_item_2) to -1L,
                        activity.getString(R.string.main_drawer_item_3) to -2L,
                        activity.getString(R.string.main_drawer_item_4) to -3L,
                    )
                    MHDatabase.getInstance().mhTabDao().queryAllTab().forEach { tabs.add(it.name to it.id) }
                    // Preselects the current default. An id that matches none of the entries gives
                    // -1, which is raised to 0 so All is preselected. E.g. with tabs 7 and 9
                    // stored and default 9, the index is 4.
                    val index = tabs.indexOfFirst { it.second == AppConfig.INSTANCE.defaultTabId }.coerceAtLeast(0)
                    // 240 is 128 + 64 + 32 + 16. showSingleChoiceDialog reads bits 32 and 128,
                    // which clear the already-null neutral label and callback. The selection
                    // callback stores the picked entry's id as the default tab.
                    showSingleChoiceDialog(activity, activity.getString(R.string.default_tab), tabs.map { it.first }.toTypedArray(), index, null, null, { which ->
                        tabs.getOrNull(which)?.let { AppConfig.INSTANCE.setDefaultTabId(it.second) }
                    }, 240)
                }
                // Returning true marks the menu click as handled.
                true
            }
            popup.show()
        }

        /**
         * Replaces any tracked dialog: dismissDialog(false) forgets it and drops its dismiss
         * listener but leaves it on screen. The privacy dialog is then shown and becomes the
         * tracked one. It is not cancelable, so only agree or disagree closes it. Each button
         * hands action to PrivacyButtonListener with its own second argument. action launches
         * PolicyGrantContinuation with the granted value in the activity's lifecycle scope.
         */
        @JvmStatic
        fun showPrivacyDialog(activity: AppCompatActivity) {
            if (dialog != null) {
                dismissDialog(false)
            }
            val action = { granted: Boolean -> activity.lifecycleScope.launch(block = PolicyGrantContinuation(granted, null) as suspend CoroutineScope.() -> Unit) }
            val dialogBuilder = MaterialAlertDialogBuilder(activity)
            // Strings are read through the builder's context, which carries the dialog theme.
            val context = dialogBuilder.context
            val privacy = context.resources.getString(R.string.mh_ark_privacy)
            val template = context.resources.getString(R.string.privacy_message)
            // The privacy name is substituted into the template, then located again to place the
            // link span over it.
            val s = template.format(privacy)
            val spannableString = SpannableString(s)
            val span = PrivacyLinkSpan(activity)
            // The formatted text must contain the privacy string; otherwise start is -1 and
            // setSpan throws.
            val start = s.indexOf(privacy)
            spannableString.setSpan(span, start, privacy.length + start, 33)
            dialogBuilder.setTitle(context.resources.getString(R.string.privacy_title))
            dialogBuilder.setMessage(spannableString)
            val positiveStr = context.resources.getString(R.string.privacy_agree)
            dialogBuilder.setPositiveButton(positiveStr, PrivacyButtonListener(action, 0))
            val negativeStr = context.resources.getString(R.string.privacy_disagree)
            dialogBuilder.setNegativeButton(negativeStr, PrivacyButtonListener(action, 1))
            dialogBuilder.setCancelable(false)
            // android.R.id.message is looked up on the shown dialog, whose views exist only after
            // showDialog.
            val messageView = showDialog(dialogBuilder).findViewById(android.R.id.message) as TextView?
            if (messageView != null) {
                // Without a link movement method, the span in the message would not receive taps.
                messageView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * Shows items as single-choice rows with initIndex preselected, and onSelected is attached
         * to the rows. The dialog_negative label sits in the positive button slot with a
         * DismissClickListener. Bit 32 drops the neutral label, so no neutral button appears, and
         * bit 128 drops onNeutral. Nothing is shown while another dialog is tracked.
         */
        @JvmStatic
        fun showSingleChoiceDialog(
            context: Context,
            title: String,
            items: Array<String>,
            initIndex: Int,
            neutral: String?,
            onNeutral: (() -> Unit)?,
            onSelected: (Int) -> Unit,
            flags: Int
        ) {
            val negative = context.resources.getString(R.string.dialog_negative)
            var neutral = neutral
            if (flags and 32 != 0) {
                neutral = null
            }
            val neutralAction: (() -> Unit)? = if (flags and 128 != 0) {
                null
            } else {
                onNeutral
            }
            if (dialog == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(context)
                dialogBuilder.setTitle(title)
                @Suppress("UNCHECKED_CAST")
                dialogBuilder.setSingleChoiceItems(items as Array<CharSequence>,
                initIndex, CallbackClickListener(0, onSelected))
                dialogBuilder.setPositiveButton(negative, DismissClickListener())
                if (neutral != null) {
                    dialogBuilder.setNeutralButton(neutral, ActionClickListener(neutralAction, 4))
                }
                showDialog(dialogBuilder)
            }
        }

        /** Runs a dialog's block on the caller's thread (SuspendLambdaTask 5: the scan dialog). */
        @JvmField
        val ASYNC = DialogRunner()

        /** Runs [block] behind the loading dialog (the warehouse list's card toggle). */
        suspend fun runWithContext(context: Context, block: suspend () -> Unit) = DIALOG_HELPER.showLoading(context, block)

        /** Runs [block] behind the loading dialog (the folder picker's collision check). */
        suspend fun runTask(context: Context, block: suspend () -> Unit) = DIALOG_HELPER.showLoading(context, block)

        /** A message with the default positive button (LocWarehouseFragment's limit message). */
        fun showMessageDialog(context: Context, title: String? = null, message: String?, onPositive: (() -> Unit)?) =
            showMessageDialog(context, title, message, null, onPositive, 8)

        /**
         * Bit 2 drops the title and bit 4 the message. Bit 8 sets the dialog_positive label, and
         * bit 16 adds a dialog_negative button with no listener. Bit 32 makes the dialog
         * cancelable, and bit 64 drops onPositive. Without bit 8 a null positive label hides that
         * button. Without bit 32 neither the back key nor outside taps close the dialog. E.g.
         * flags 8 from the short overload keeps title, message and callback with the default
         * label.
         */
        @JvmStatic
        fun showMessageDialog(
            context: Context,
            title: String?,
            message: String?,
            positive: String?,
            onPositive: (() -> Unit)?,
            flags: Int
        ) {
            var title2 = title
            var message2 = message
            var positive2 = positive
            var positiveAction = onPositive
            if (flags and 2 != 0) {
                title2 = null
            }
            if (flags and 4 != 0) {
                message2 = null
            }
            if (flags and 8 != 0) {
                positive2 = context.resources.getString(R.string.dialog_positive)
            }
            val negative: String? = if (flags and 16 != 0) {
                context.resources.getString(R.string.dialog_negative)
            } else {
                null
            }
            val dismissCancel = flags and 32 != 0
            if (flags and 64 != 0) {
                positiveAction = null
            }
            if (dialog == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(context)
                dialogBuilder.setTitle(title2)
                dialogBuilder.setMessage(message2)
                dialogBuilder.setPositiveButton(positive2, ActionClickListener(positiveAction, 7))
                if (negative != null) {
                    dialogBuilder.setNegativeButton(negative, null)
                }
                dialogBuilder.setCancelable(dismissCancel)
                showDialog(dialogBuilder)
            }
        }

        /**
         * Shows the dialog even while another dialog is tracked, and the dialog is always
         * cancelable. Bit 8 sets the dialog_positive label and bit 16 the dialog_negative one; no
         * other bit has any effect. A null positive label leaves the positive button hidden, and
         * the negative button is added only when it has a label.
         */
        @JvmStatic
        fun showCustomViewDialog(
            context: Context,
            title: String?,
            viewGroup: ViewGroup,
            positive: String?,
            negative: String?,
            onPositive: (() -> Unit)?,
            flags: Int
        ) {
            var positive = positive
            var negative = negative
            val dismissCancel = true
            if (flags and 8 != 0) {
                positive = context.resources.getString(R.string.dialog_positive)
            }
            if (flags and 16 != 0) {
                negative = context.resources.getString(R.string.dialog_negative)
            }
            val dialogBuilder = MaterialAlertDialogBuilder(context)
            dialogBuilder.setTitle(title)
            dialogBuilder.setView(viewGroup)
            dialogBuilder.setPositiveButton(positive, ActionClickListener(onPositive, 8))
            if (negative != null) {
                dialogBuilder.setNegativeButton(negative, ActionClickListener(null, 0))
            }
            dialogBuilder.setCancelable(dismissCancel)
            showDialog(dialogBuilder)
        }

        /**
         * Maps the listed HTTP codes to their own strings and an unknown host to its string. Any
         * other code or exception yields the message text. A null message becomes the string
         * "null", since toString is called on the nullable value.
         */
        @JvmStatic
        fun errorMessage(e: Exception): String {
            return if (e is HttpException) {
                when (e.code) {
                    401 -> MH.getString2(R.string.http_error_401)
                    412 -> MH.getString2(R.string.http_error_412)
                    429 -> MH.getString2(R.string.http_error_429)
                    503 -> MH.getString2(R.string.http_error_503)
                    409 -> MH.getString2(R.string.http_error_409)
                    410 -> MH.getString2(R.string.http_error_410)
                    403 -> MH.getString2(R.string.http_error_403)
                    404 -> MH.getString2(R.string.http_error_404)
                    405 -> MH.getString2(R.string.http_error_405)
                    else -> e.message.toString()
                }
            } else if (e is UnknownHostException) {
                MH.getString2(R.string.http_error_unknown_host)
            } else {
                e.message.toString()
            }
        }

        /**
         * Stops tracking the current dialog. Its dismiss listener is removed first, so the
         * DismissListener set in showDialog does not run for this close. With dismissCancel false,
         * the dialog stays on screen but is forgotten, so the guarded show methods may open
         * another over it. Does nothing when no dialog is tracked.
         */
        @JvmStatic
        fun dismissDialog(dismissCancel: Boolean) {
            val current = dialog
            if (current != null) {
                current.setOnDismissListener(null)
                if (dismissCancel) {
                    current.dismiss()
                }
                dialog = null
            }
        }

        /**
         * Every dialog in this class is shown here. It attaches a new DismissListener, creates and
         * shows the dialog, then stores it as the tracked dialog, replacing any earlier one
         * without closing it. Callers use the returned dialog to look up views, which exist once
         * it has been shown.
         */
        @JvmStatic
        fun showDialog(r: MaterialAlertDialogBuilder): AlertDialog {
            val listener = DismissListener()
            r.setOnDismissListener(listener)
            val h = r.create()
            h.show()
            dialog = h
            return h
        }
    }
}
