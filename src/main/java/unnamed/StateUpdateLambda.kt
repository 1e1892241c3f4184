/*
 * Saves one of three flags in the show-type settings, chosen by kind, then refreshes the owner
 * fragment's views.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateUpdateLambda(
    private val owner: ShowTypeSettingsFragment,
    private val flag: Boolean,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val settings = owner.showTypeSettings()
        // 0 saves the primary flag, 1 the secondary, and any other value the tertiary.
        when (kind) {
            0 -> settings.savePrimaryFlag(flag)
            1 -> settings.saveSecondaryFlag(flag)
            else -> settings.saveTertiaryFlag(flag)
        }
        ShowTypeSettingsFragment.refreshViews(owner)
    }
}
