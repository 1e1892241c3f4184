package unnamed

import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment

/** What MHReadUtilView's controls report to (MHReadUtilView.setOnReadUtilListener). */
interface ReadUtilListener

/**
 * ReadFragment's read-control listener: the buttons and the slider (ReadPageClickListener,
 * SliderValueListener 3) act on [fragment]; the add-bookmark button runs [host]'s action.
 */
class ReadUtilListenerImpl(@JvmField val fragment: ReadFragment, @JvmField val host: ReadFragment) : ReadUtilListener
