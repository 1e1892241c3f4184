package unnamed

/**
 * A one-argument callback (Kotlin's Function1 under the app's name): scan progress (MHScanService),
 * switch and slider changes (MHSwitchItem, MHSliderItem), a tapped search history entry
 * (MHSearchHistoryView) and the merged lambdas that implement it (FunctionDispatcher, SetFlagFunction).
 */
fun interface ProgressCallback {
    operator fun invoke(value: Any?): Any?
}
