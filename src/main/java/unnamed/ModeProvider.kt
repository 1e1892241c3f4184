package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity

/**
 * ReaderViewModel.modeProvider: how ComicActivity stands now (portrait or landscape), which picks
 * the comic's reading config or its landscape one. [kind] 0 is the only one built (ComicActivity).
 */
class ModeProvider(private val activity: ComicActivity, private val kind: Int) : () -> ReadingDirection {
    override fun invoke(): ReadingDirection = activity.directionMode
}
