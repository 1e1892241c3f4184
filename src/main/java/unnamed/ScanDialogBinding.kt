package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding

/**
 * dialog_scan_warehouse (SwitchTask 0): the three scan levels. ActionTask 0 reads which of the
 * first two is checked (neither: the third). [mask] is kept from the caller.
 */
class ScanDialogBinding(
    @JvmField val root: RadioGroup,
    @JvmField val firstOption: View,
    @JvmField val secondOption: CompoundButton,
    private val mask: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** ActionTask 0's name for the scan dialog's binding. */
typealias RadioHolder = ScanDialogBinding
