/*
 * Runs one of three MhDataRepository tab updates chosen by label, passing the delay and scope
 * through.
 */
package unnamed

class TimedCallLambda(
    val scope: SizeType,
    val label: Int
) {
    suspend operator fun invoke(delayMillis: Long): Any? = when (label) {
        0 -> MhDataRepository.updateTabPosition(delayMillis, scope)
        1 -> MhDataRepository.updateTabSort(delayMillis, scope)
        else -> MhDataRepository.updateTab(delayMillis, scope)
    }
}
