package unnamed

/** MHView's page drawable for the cover layer (LoadState.COVER_LAYER) of the page [pageKey]. */
class ScaleProvider(
    state: LoadState,
    @JvmField val pageKey: String,
    width: Int,
    modeProvider: Dispatcher2,
    coverProvider: Dispatcher2,
    contextProvider: Dispatcher2,
) : TipDrawable(state, width, modeProvider, coverProvider, contextProvider)
