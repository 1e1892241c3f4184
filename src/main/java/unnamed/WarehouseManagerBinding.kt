/*
 * Holds the views of the add-warehouse screen as a ViewBinding whose root is the ConstraintLayout.
 * The constructor takes every view already found, so it does no inflation or lookup of its own.
 * itemSelector is the same object as tabEt under a second name.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenrevo.mh_ark.widget.view.listitem.MHSliderItem
import com.zenrevo.mh_ark.widget.view.listitem.MHSwitchItem

/** The views of fragment_add_warehouse that WarehouseManagerFragment binds. */
class WarehouseManagerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val coverEt: TextInputEditText,
    @JvmField val isStreamReadSwitch: MHSwitchItem,
    @JvmField val nameEt: TextInputEditText,
    @JvmField val nameInputLayout: TextInputLayout,
    @JvmField val saveBtn: MaterialButton,
    @JvmField val tabEt: MaterialAutoCompleteTextView,
    @JvmField val threadCountSlider: MHSliderItem,
) : ViewBinding {
    /**
     * Returns the whole screen's ConstraintLayout, which the fragment uses as its content view.
     */
    override fun getRoot(): View = root

    /** The tab drop-down as DeleteTask fills it. */
    @JvmField
    val itemSelector: MaterialAutoCompleteTextView = tabEt
}
