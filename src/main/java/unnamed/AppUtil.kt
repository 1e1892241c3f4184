package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.room.util.performSuspending
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.launch
import unnamed.RoomRows.change
import unnamed.RoomRows.list
import unnamed.RoomRows.placeholders

/** Dialogs of the main screen. */
object AppUtil {

    /**
     * The scan-changes dialog at start (MainActivity.showHistoryIfAny): the comics an unfinished
     * scan left marked (state 100 and up) are listed, all ticked; OK hands the ids of the ticked
     * ones to [onSelected] (MainDrawerViewModel.addSelectedItem) once their marks are applied.
     */
    fun showHistoryDialog(viewModel: ViewModel, context: Context, owner: LifecycleOwner, onSelected: (ArrayList<Long>) -> Unit) {
        owner.lifecycleScope.launch {
            val db = (MHDatabase.getInstance().mhDao() as MhDaoImpl).db
            val rows = performSuspending(db, true, false) { connection ->
                connection.list("SELECT id, name FROM mh_root WHERE state >= 100") { it.getLong(0) to it.getText(1) }
            }
            if (rows.isEmpty()) return@launch
            val checked = BooleanArray(rows.size) { true }
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.main_scan_changes_title)
                .setMultiChoiceItems(rows.map { it.second }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive) { _, _ ->
                    val ids = ArrayList(rows.filterIndexed { index, _ -> checked[index] }.map { it.first })
                    owner.lifecycleScope.launch {
                        // Accepted: the ticked comics' marks become the library's states as the end-of-scan statements
                        // apply them (updated and new comics show on the lists, vanished ones go); the unticked keep theirs.
                        performSuspending(db, false, true) { c ->
                            val ticked = "id IN (${placeholders(ids.size)})"
                            c.change("UPDATE mh_root SET update_date = ? , state = ? WHERE state = ? AND $ticked", System.currentTimeMillis(), RootState.UPDATE.value, RootState.SCAN_UPDATE.value, *ids.toTypedArray())
                            c.change("UPDATE mh_root SET state = ? WHERE state = ? AND $ticked", RootState.NEW.value, RootState.SCAN_NEW.value, *ids.toTypedArray())
                            c.change("DELETE FROM mh_root WHERE state = ? AND $ticked", RootState.SCAN_DELETE.value, *ids.toTypedArray())
                        }
                        onSelected(ids)
                        // Every tab's list changed (SuspendActionLambda 11 refreshes HOME).
                        AnalyticsLogger.log(-1L, false)
                    }
                }
                .show()
        }
    }
}
