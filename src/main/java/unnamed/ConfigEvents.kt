package unnamed

/**
 * Tells the main screen's lists that the library changed (a warehouse was turned on or off).
 * [tabId] -1 means every tab; [flag] is kept from the caller.
 */
object ConfigEvents {
    @JvmStatic
    fun post(tabId: Long, flag: Boolean) {
        MhDataRepository.refreshTab()
    }

    /** The same notice under the name CoroutineAction uses (LogUtils.setDefault). */
    @JvmStatic
    fun setDefault(tabId: Long, flag: Boolean) = post(tabId, flag)
}

typealias LogUtils = ConfigEvents
