package unnamed

class TimedCallLambda(
    val scope: SizeType,
    val label: Int
) {
    /**
     * Labels 0 and 1 pick specific updates; any other label falls back to updateTab.
     */
    suspend operator fun invoke(delayMillis: Long): Any? = when (label) {
        0 -> DownloadRepository.updateTabPosition(delayMillis, scope)
        1 -> DownloadRepository.updateTabSort(delayMillis, scope)
        else -> DownloadRepository.updateTab(delayMillis, scope)
    }
}
