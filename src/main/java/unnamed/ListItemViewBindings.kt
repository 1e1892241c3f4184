package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** view_switch_item: MHSwitchItem's title, summary and switch. */
class SwitchItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val summary: View,
    @JvmField val switch: View,
    @JvmField val title: View,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** preference_widget_slider: MHSliderItem's slider, summary and title ([mask] kept from the caller). */
class SliderItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val slider: View,
    @JvmField val summary: View,
    @JvmField val title: View,
    private val mask: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
