package unnamed

import android.view.View

/** What a settings list hears from its rows. */
interface SettingItemListener {
    /** A tap on a row (or on its button) that the row itself does not handle. */
    fun onItemClick(view: View, position: Int, item: MenuItem2)

    /** A row's value was changed by the user (switch, radio, list choice, slider, check box). */
    fun onItemChanged(item: MenuItem2)

    /** A tap on a check box row: flips it by default. */
    fun onItemClick(position: Int, item: MenuItem2, state: ToggleState) {}
}
