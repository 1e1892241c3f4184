package unnamed

import android.view.View

/** A tap on a scan log row: shows the whole line in a message dialog. */
class LogRowClickHandler(val adapter: LogAdapter) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        // Nothing happens when no entry is there for the position.
        val entry = adapter.items.getOrNull(position) as? LogEntry ?: return
        MhHelper.showMessageDialog(view.context, null, entry.message, null, null, 104)
    }
}
