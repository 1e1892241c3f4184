package unnamed

import androidx.lifecycle.LiveData

/**
 * Ids kept for the process's lifetime: [unlockedIds] the password tabs unlocked (MainActivityAction
 * 4), [pendingIds] the tabs whose pending work was queued, [shownIds] the tabs whose intro was
 * already shown (MainActivity.showIntroDialog).
 */
object SetUtil {
    @JvmField
    val unlockedIds = LinkedHashSet<Long>()

    @JvmField
    val pendingIds = LinkedHashSet<Long>()

    @JvmField
    val shownIds = LinkedHashSet<Long>()

    /** Whether the intro of [tab]'s current value was already shown. */
    fun contains(tab: LiveData<WarehouseItem>): Boolean = tab.value?.id?.let { shownIds.contains(it) } ?: false
}
