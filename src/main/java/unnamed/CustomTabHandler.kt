package unnamed

/**
 * The custom-tab step of [ScanUtils.loadTabConfig] for [ScanUtils.loadSearchShowType]: runs the
 * caller's handler with the tab id. [completion] and [kind] are the compiled lambda's slots.
 */
class CustomTabHandler(
    val custom: suspend (Long) -> Boolean,
    val completion: Any?,
    val kind: Int,
) : suspend (Long) -> Boolean {

    override suspend fun invoke(tabId: Long): Boolean = custom(tabId)
}
