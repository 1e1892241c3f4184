// CoroutineActionPending: the suspend functions moved verbatim out of CoroutineAction.kt (left out of
// the build, listed in build/excluded.txt). It holds every function of CoroutineAction.kt except
// queryComicRootsForMain: removeCachedComicEntry, removeCacheFile, resetIndexHolder, dropDataStoreCopy,
// closeStreamsForDetail, readFileEntryContents, scanBookFiles, clearComicTabs, (removeWarehouseRoot is in
// CoroutineActionWarehouse.kt),
// deleteWarehouseTabs, runScanForWarehouse, collectComicFlow (removeRootAndLayout is in CoroutineActionRemote.kt) and
// removeTagFromFragment. Nothing in the build calls them; they wait for classes not in the build yet:
// ComicCacheFragment, DetailFragment, LocWarehouseFragment, RemoteWarehouseFragment, MHScanUtil,
// ComicScanner, ScanTarget, ScanListener, ProfileResultHolder, IndexHolder, LogUtils, MhCacheManager,
// FileEntry2, the DataStore internals (FileBackedStore, Pair2, ProgressCounter, readPreferences) and the
// paging/flow internals (ItemBase, PagingSnapshot, PageEventCollector, NullMarkers). Each function goes
// back into CoroutineAction.kt when the classes it names land.
package unnamed
import android.content.Intent
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment
import com.zenrevo.mhview.utils.MHScanUtil

suspend fun removeCachedComicEntry(attachment: Attachment, flag: Ref.BooleanRef) {
    try {
        val database = MHDatabase.instance()
        database.mhBookMarksDao().remove(attachment)
        LogUtils.setDefault(-4L, false)
        // Set only after the removal call returns. Any exception leaves the flag unchanged and is
        // swallowed.
        flag.element = true
    } catch (coroutineTrackerAction: Exception) {
        coroutineTrackerAction.message
    }
}

suspend fun removeCacheFile(fragment: ComicCacheFragment, holder: CacheSizeHolder) {
    val removeSuccess = MhCacheManager.deleteCachedFile(fragment.viewModel().bookBean.id, holder)
    if (removeSuccess) {
        val viewModel = fragment.viewModel()
        val holderId = holder.id
        val items = viewModel.items

        for (i in items) {
            if (i.id == holderId) {
                viewModel.totalSize -= i.size
                // Clamped so a stale item size can't drive the total below zero.
                if (viewModel.totalSize < 0L) {
                    viewModel.totalSize = 0L
                }
                items.remove(i)
                // Stopping right after the removal keeps the loop from advancing over a list it
                // just modified.
                break
            }
        }

        fragment.buildComicItems()
    }
    fragment.showToast(if (removeSuccess) R.string.remove_success else R.string.remove_error)
}

suspend fun resetIndexHolder(name: String, holder: IndexHolder) {
    val insert = MHConfigBean(name)
    MhDataRepository.insertConfig(insert) {
        holder.update(it)
    }
}

suspend fun dropDataStoreCopy(store: FileBackedStore): Pair2<Any?, Boolean> {
    val state = try {
        store.readState(true)
    } catch (error: Throwable) {
        // A read failure is returned as a ProgressCounter holding the current version instead of
        // being thrown. The Boolean is always true.
        ProgressCounter(store.versionCounter().currentValue(), error)
    }
    return Pair2(state, true)
}

suspend fun closeStreamsForDetail(fragment: DetailFragment, list: List<Any>) {
    MhHelper.showLoading(fragment.requireContext()) {
        fragment.applySelection(list)
    }
}

suspend fun readFileEntryContents(entry: FileEntry): Any {
    try {
        return FileInputStream(entry.path).use { MhHelper.readPreferences(it) }
    } catch (error: FileNotFoundException) {
        // The file may exist even though opening it failed; try once more.
        if (entry.path.exists()) {
            try {
                return FileInputStream(entry.path).use { MhHelper.readPreferences(it) }
            } catch (e: Exception) {
                // A second FileNotFoundException is wrapped with the parent directory. Other
                // errors pass through unchanged.
                throw if (e is FileNotFoundException) SingleLists.wrap(entry.path.parent, e) else e
            }
        }
        // A file that really doesn't exist yields PreferenceData(true) instead of an error.
        return PreferenceData(true)
    }
}

suspend fun scanBookFiles(target: ScanTarget, holder: FileItem) {
    withContext(Dispatchers.IO) {
        ComicScanner.ensureCachedFile(holder, target)
    }
}

suspend fun clearComicTabs(collector: FlowCollector<Any?>, target: Ref.ObjectRef<Any?>) {
    val last = target.element
    // NullMarkers.NONE stands for a null value
    val lastc = if (last === NullMarkers.NONE) {
        null
    } else {
        last
    }
    collector.emit(lastc)
    // Reset only after emit returns, so a failed emit leaves the value in place.
    target.element = null
}

suspend fun deleteWarehouseTabs(ui: ProfileResultHolder) {
    val query = MHDatabase.instance().mhBookMarksDao().queryTabs(ui.bean.kind)
    ui.items = query.toMutableList()
}

suspend fun runScanForWarehouse(warehouse: WarehouseEntity, listener: ScanListener) {
    val mh = MH.getInstance()
    ComicScanner.scan(mh, warehouse, null, 2, listener, MHScanUtil.scanProgress)
}


suspend fun collectComicFlow(presenter: ItemBase, snapshot: PagingSnapshot) {
    val adapter = snapshot.receiver
    val holder = presenter.receiver
    // The receiver is swapped first so a pending retry or refresh is replayed on the new adapter
    // before collection starts.
    presenter.receiver = adapter
    val value = holder
    if (value is TrackPair) {
        if (value.retryPending) {
            adapter.retry()
        }
        if (value.refreshPending) {
            adapter.refresh()
        }
    }
    snapshot.flow.collect(
        PageEventCollector(
            presenter,
            5,
            snapshot
        )
    )
}

suspend fun removeTagFromFragment(holder: FileEntry2, fragment: TagListFragment) {
    holder.run {
        withContext(Dispatchers.IO) {
            val dao = MHDatabase.instance().mhTagDao()
            // Only tags currently in the adapter are unlinked from this holder.
            val tagIds = fragment.adapter.getItems().asSequence().map { it.tag.id }.toList()
            val tagRef = dao.query(holder.id, tagIds)
            dao.deleteRef(tagRef)
        }
    }
}
