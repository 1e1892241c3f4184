package unnamed

import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment

/** What MHView reports of touches to its host (MHView.setOnMHTouchEventListener). */
interface OnMHTouchEventListener

/** ReadFragment's MHView touch listener: centre taps toggle its menu, page tips show on [binding]. */
class ReadTouchEventListener(@JvmField val fragment: ReadFragment, @JvmField val binding: ReadBinding) : OnMHTouchEventListener
