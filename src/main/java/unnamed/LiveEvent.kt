package unnamed

/**
 * The app-wide events the reader screen follows (ComicActivity, ComicEventHandler 0): the loading
 * state the screens post on the app's bus (AnalyticsLogger.loadingLive), shown as ComicActivity's
 * loading dialog while the reader is in front of MainActivity.
 */
object LiveEvent {
    @JvmField
    val EventBus = AnalyticsLogger.loadingLive
}
