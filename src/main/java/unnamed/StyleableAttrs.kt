package unnamed

import com.zenrevo.mh_ark.R

/** The styleable attribute arrays of the app's custom views (res/values/wh4a_attrs.xml). */
object StyleableAttrs {
    /** MHSwitchItem: 0 summary, 1 title. */
    @JvmField
    val switchItem: IntArray = R.styleable.MHSwitchItem

    /** MHSliderItem: 0 valueTo, 1 valueFrom, 2 stepSize, 3 value, 4 summary, 5 title. */
    @JvmField
    val sliderItem: IntArray = R.styleable.MHSliderItem
}
