package unnamed

import android.content.Intent
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import com.zenrevo.mhview.utils.MHScanUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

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

suspend fun removeWarehouseRoot(fragment: LocWarehouseFragment, warehouse: WarehouseEntity) {
    val id = warehouse.id
    // Ids of -1 or lower are skipped with no toast.
    if (id <= -1L) {
        return
    }
    val context = fragment.requireContext()
    val root = warehouse.uri
    // The release can throw, for example when no persisted grant exists. The failure is ignored so
    // the warehouse rows are still deleted.
    try {
        context.contentResolver.releasePersistableUriPermission(
            root,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    } catch (_: Exception) {
    }

    if (MhDataRepository.deleteWarehouseRoots(id)) {
        LogUtils.setDefault(-1L, false)
        fragment.showToast(R.string.remove_success)
    } else {
        fragment.showToast(R.string.remove_error)
    }
}

suspend fun deleteWarehouseTabs(ui: ProfileResultHolder) {
    val query = MHDatabase.instance().mhBookMarksDao().queryTabs(ui.bean.kind)
    ui.items = query.toMutableList()
}

suspend fun runScanForWarehouse(warehouse: WarehouseEntity, listener: ScanListener) {
    val mh = MH.getInstance()
    ComicScanner.scan(mh, warehouse, null, 2, listener, MHScanUtil.scanProgress)
}

suspend fun queryComicRootsForMain(filter: Long?, activity: MainActivity) {
    val dao = MHDatabase.instance().mhDao()
    val sqLArgs = ArrayList<Any>()
    val sqlbuilder = StringBuilder("SELECT mh_root.* , mh_history.* FROM mh_root LEFT JOIN mh_history ON mh_root.id = mh_history.root_id LEFT JOIN mh_tab ON mh_root.tab_id = mh_tab.id ")
    // mh_favorite is joined only for filter -2, the only case whose WHERE clause reads it.
    if (filter == -2L) {
        sqlbuilder.append("LEFT JOIN mh_favorite ON mh_favorite.root_id = mh_root.id ")
    }
    sqlbuilder.append("LEFT JOIN mh_warehouse ON mh_root.warehouse_id = mh_warehouse.id WHERE state < 100 AND mh_warehouse.is_open == 1 ")
    // Filter -4 skips the query, so it always ends in the empty-list toast.
    val result = if (filter == -4L) {
        emptyList()
    } else {
        when (filter) {
            -1L -> sqlbuilder.append("AND mh_root.tab_id IS NULL ")
            -2L -> sqlbuilder.append("AND mh_favorite.root_id IS NOT NULL ")
            -3L -> sqlbuilder.append("AND mh_history.root_id IS NOT NULL ")
            else -> {
                // A null or other negative filter adds no tab condition and no tab argument.
                if (filter != null && filter >= 0L) {
                    sqLArgs.add(filter)
                    sqlbuilder.append("AND mh_root.tab_id = :tabId ")
                }
            }
        }
        val tabids = ListUtils.all.toList()
        sqLArgs.addAll(tabids)
        // Tabs listed in ListUtils.all are always shown. Any other tab is shown only when
        // hide_type is null or at most 1. One "?" is generated per id so the placeholder count
        // matches the bound arguments.
        sqlbuilder.append(
            "AND (CASE WHEN mh_tab.id IN (${
                tabids.joinToString(
                    separator = ","
                ) { "?" }
            }) THEN 1 ELSE (mh_tab.hide_type IS NULL OR mh_tab.hide_type <= 1) END) ")
            .append("ORDER BY RANDOM() LIMIT :pageSize")
        // Arguments bind in the order they appear in the SQL text: the tab id, then one per tab-id
        // placeholder, then the page size. The trailing 1 becomes LIMIT, so one random comic is
        // picked.
        sqLArgs.add(1)
        dao.query(RoomItemQuery(sqlbuilder.toString(), sqLArgs.toTypedArray()))
    }
    if (result.isNotEmpty()) {
        val comic = result[0]
        val base = ColorTableBuilder.from(activity)
        LayoutConverters.open(activity, base, SearchMode.LIST, comic, activity.getViewModel().state().mode)
    } else {
        BaseBindingActivity.showToast(activity, R.string.comic_list_empty)
    }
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

suspend fun removeRootAndLayout(fragment: RemoteWarehouseFragment, warehouse: WarehouseEntity) {
    val rootId = warehouse.id
    if (rootId > -1) {
        MhCacheManager.deleteCachedEntry(rootId, true, false)
        if (MhDataRepository.deleteWarehouseRoots(warehouse.id)) {
            LogUtils.setDefault(-1L, false)
            // Updated under the Checks lock. Kind 0 has a single local layout; the others are
            // keyed by their URI string.
            synchronized(Checks) {
                if (warehouse.kind == 0) {
                    Checks.localLayout = null
                } else {
                    val name = warehouse.uri.toString()
                    Checks.remoteLayouts.remove(name)
                }
            }
            fragment.showToast(R.string.remove_success)
        } else {
            fragment.showToast(R.string.remove_error)
        }
    }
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
