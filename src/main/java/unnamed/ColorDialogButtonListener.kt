package unnamed

import android.content.DialogInterface
import android.graphics.Color
import androidx.core.os.bundleOf

/**
 * The buttons of ColorPickerDialogFragment: kind 0 (positive) answers the colour the sliders
 * show, kind 1 (neutral, "follow system") answers 0, the seed that means no seed. The answer
 * goes to the fragment that showed the dialog under REQUEST_KEY_FOR_COLOR_SELECT ("color").
 */
class ColorDialogButtonListener(private val fragment: ColorPickerDialogFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val color = when (kind) {
            0 -> {
                val binding = fragment.binding ?: return
                Color.rgb(binding.rSlider.value.toInt(), binding.gSlider.value.toInt(), binding.bSlider.value.toInt())
            }
            else -> 0
        }
        fragment.parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(ColorPickerViewModel.KEY_COLOR to color))
    }

    companion object {
        const val REQUEST_KEY = "REQUEST_KEY_FOR_COLOR_SELECT"
    }
}
