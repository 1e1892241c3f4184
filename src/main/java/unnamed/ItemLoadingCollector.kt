/*
 * Drains a channel of FileItems, loading each one through its own loader and adding every non-null
 * result to the shared list. Mode 2 loads first and lets the filter judge the loaded result. Other
 * modes ask the filter beforehand with null and skip the load whenever it says to. Items without a
 * loader are dropped in every mode.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CopyOnWriteArrayList

class ItemLoadingCollector(
    private val channel: ReceiveChannel<FileItem>,
    private val mode: Int,
    private val context: Context,
    private val refresh: Boolean,
    private val recursive: Boolean,
    private val filter: ItemFilter,
    private val listeners: CopyOnWriteArrayList<ItemInfo>,
) {
    suspend operator fun invoke() {
        // Suspends while the channel is empty and ends only when the channel is closed.
        for (item in channel) {
            if (mode == 2) {
                val loader: ItemLoader? = item.loader
                if (loader != null) {
                    val info: ItemInfo? = loader.load(context, item, refresh, recursive)
                    if (info != null) {
                        if (!filter.shouldSkip(item, recursive, info)) {
                            listeners.add(info)
                        }
                    }
                }
            } else {
                // Without a loaded item the filter decides whether loading is needed at all
                if (!filter.shouldSkip(item, recursive, null)) {
                    val loader: ItemLoader? = item.loader
                    if (loader != null) {
                        val info: ItemInfo? = loader.load(context, item, refresh, recursive)
                        if (info != null) {
                            listeners.add(info)
                        }
                    }
                }
            }
        }
    }
}
