/*
 * Reconciles one file against a cache group. It removes the group's entries that the TrackPair
 * matcher accepts and reads the entry the matcher leaves in `matched`. In non-strict mode it then
 * syncs that entry's hash. In strict mode it relinks a WebDavFile's server id, schedules a refresh
 * and posts an UPDATE event.
 */
package unnamed

import androidx.room.util.performSuspending

import java.util.concurrent.CopyOnWriteArrayList

class CacheUpdateCoroutine(
    private val list: CopyOnWriteArrayList<*>?,
    private val counter: IndexHolder,
    private val holder: CacheGroup?,
    private val strict: Boolean,
    private val resultHolder: ValueHolder,
    private val notifier: ScanCallbacks?,
    private val delay: Long
) {

    suspend operator fun invoke(file: FileItem, notifyChange: Boolean, previousEntry: CacheEntry?): Boolean {
        var changed = false
        if (list == null) return false
        // A null list returns false and a null linkFlag value returns true, both before the
        // counter is touched.
        if (file.linkFlag.value == null) return true

        counter.count++

        val matched = ValueHolder(0)
        val listToRemove = holder?.entries
        if (listToRemove != null) {
            val matcher = TrackPair(file, matched)
            // `changed` records whether removeIf dropped anything, and every later path returns
            // it.
            changed = listToRemove.removeIf { matcher(it) }
        }
        val matchedItem = matched.value as CacheEntry? ?: return changed

        val index = matchedItem.id
        // Non-strict mode only copies the previous hash, for example matched hash "a" against
        // previous "b" gives updateHash(id, "b").
        if (!strict) {
            val previous = previousEntry
            if (previous != null && !(matchedItem.hash == previous.hash)) {
                val updated = (resultHolder.value as CacheDao).updateHash(index, previous.hash)
                if (updated > 0 && notifyChange && holder != null && notifier != null) {
                    notifier.onEvent(ChangeType.UPDATE, holder.source.key)
                }
            }
            return changed
        }

        val expected = file as? WebDavFile ?: return changed
        // Only a WebDavFile whose server id differs from the entry's goes on to the relink.
        if (matchedItem.serverId == expected.serverId) return changed

        // A ZIP_FAST previous entry has its stored hash cleared before the relink.
        if (previousEntry != null && notifyChange && previousEntry.compressType == CompressType.ZIP_FAST) {
            (resultHolder.value as CacheDao).updateHash(index, null)
        }
        val dao = resultHolder.value as CacheDaoImpl
        val rows = performSuspending(dao.db, false, true, CacheLinkUpdate(expected.serverId, index, 0))
        // The refresh and the event happen only when the update reports at least one changed row.
        if (rows > 0) {
            CacheRefresher.schedule(delay, matchedItem)
            if (notifyChange && holder != null && notifier != null) {
                notifier.onEvent(ChangeType.UPDATE, holder.source.key)
            }
        }
        return changed
    }
}
