package unnamed

import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mh_ark.widget.view.MHReadUtilView

/**
 * Slider listeners, by [kind]: 3 is MHReadUtilView's page slider, whose moves by the reader go to
 * that page (1-based) of the chapter.
 */
class SliderValueListener(@JvmField val kind: Int, @JvmField val target: Any) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            3 -> {
                if (!fromUser) return
                val listener = (target as MHReadUtilView).onReadUtilListener as ReadUtilListenerImpl? ?: return
                ReadFragment.goToPage(listener.fragment, value.toInt())
            }
            else -> throw IllegalStateException("SliderValueListener kind $kind")
        }
    }
}
