package unnamed

/**
 * MHView's page drawable for the empty half of a double page (index -101,
 * LoadState.DOUBLE_PAGE_INDIVIDUAL); [webComic] tells a remote comic.
 */
class IndividualPageDrawable(
    @JvmField val webComic: Boolean,
    modeProvider: Dispatcher2,
    coverProvider: Dispatcher2,
    contextProvider: Dispatcher2,
) : TipDrawable(LoadState.DOUBLE_PAGE_INDIVIDUAL, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, modeProvider, coverProvider, contextProvider)
