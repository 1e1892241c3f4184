package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ids of the hidden tabs unlocked (password or fingerprint given) while the app runs. Comic lists
 * outside their tab show the comics of these tabs; nothing is kept across restarts.
 */
object UnlockedTabs {
    @JvmField
    val ids: MutableList<Long> = CopyOnWriteArrayList()
}
