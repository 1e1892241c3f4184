// MhHelper members that nothing in the app calls and that need classes the first commit does not
// hold: the WebDAV connection checks (checkConnectivity, runWithTimeout: ApiCall, RequestSpec,
// BackgroundTask, TimedTask, TaskListener) and a folder walk (collectFlow: WalkTask, ItemComparator,
// EntryItem). Moved out of MhHelper.kt as they stood; this file is left out of the build
// (build/excluded.txt).
package unnamed

import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MhHelperUncalled(val type: Int) {

    suspend fun checkConnectivity(
        ax: RequestSpec?,
        nr: ((String) -> Unit)?
    ): Boolean {
        val result = ValueHolder(0)
        if (ax != null) {
            val call = ApiCall(MH.clientLazy.value as ServiceClient, ax)
            CommonUtils.runOn(IoDispatcher.INSTANCE, BackgroundTask(call, result, null, 9))
        }
        // When result holds a string, it is passed to nr and the call returns false.
        val error = result.value as String?
        if (error != null) {
            nr?.invoke(error)
            return false
        }
        return true
    }

    suspend fun runWithTimeout(
        ax: RequestSpec?,
        l: Long,
        l2: Long,
        nr: ((String) -> Unit)?,
        function: TaskListener
    ) {
        if (ax != null) {
            val call = ApiCall(MH.clientLazy.value as ServiceClient, ax)
            // Exceptions from the task become a user message through errorMessage and go to nr.
            // With ax null, nothing runs and nr is not called.
            try {
                CommonUtils.runOn(IoDispatcher.INSTANCE, TimedTask(call, l, l2, function, null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.message
                nr?.invoke(errorMessage(e))
            }
        }
    }

    suspend fun collectFlow(
        fj: FileItem,
        id: Int
    ): Serializable {
        // Items are read only after runScoped returns. They are then sorted, and each key becomes
        // an EntryItem with false.
        val collected = CopyOnWriteArrayList<FileItem>()
        val onItem = BoundAction(23, collected)
        val channel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
        val running = AtomicBoolean(true)
        SupertypePolicy.runScoped(WalkTask(id, fj, channel, running, onItem, null))
        val sorted = ListSorting.sortedWith(collected, ItemComparator(22))
        val list = ArrayList<EntryItem>()
        for (item in sorted) {
            list.add(EntryItem(item.key(), false))
        }
        return list
    }
}
