package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * ColorPickerDialogFragment's arguments: the dialog's [title] ("title") and the colour the
 * sliders start from ([initialColor], "color"; 0 when none is set).
 */
class ColorPickerViewModel(state: SavedStateHandle) : ViewModel() {
    val title: String? = state.get<String>(KEY_TITLE)
    val initialColor: Int = state.get<Int>(KEY_COLOR) ?: 0

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_COLOR = "color"
    }
}
