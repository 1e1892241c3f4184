/*
 * Wraps the Room DAOs of MHDatabase in one singleton, so callers read and change comics, tabs,
 * tags, warehouses, configs, history and bookmarks through suspend calls. Most methods run a
 * single DAO call and turn the affected-row count into a Boolean that is true when at least one
 * row changed. Insert and rename calls catch SQLiteConstraintException, pass a string resource id
 * to the optional onError callback, and return null or false. List queries turn limit and offset
 * into a page index through pageOf and stamp every returned ComicBundle with a key for its
 * request. liveValue is a counter that only refreshTab increases.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.MH
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import com.zenrevo.mhview.databean.other.MHChildAppendInfo
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MhDataRepository {
    /**
     * Counter that observers watch for tab changes; it starts unset and each refreshTab call
     * raises it by one.
     */
    val liveValue = MutableLiveData<Int>()

    /**
     * Each DAO getter fetches the database singleton again on every use, so the object holds no
     * DAO reference of its own.
     */
    private inline val tabDao: TabDao
        get() = MHDatabase.getInstance().mhTabDao()

    private inline val rootDao: MhDao
        get() = MHDatabase.getInstance().mhDao()

    private inline val favoriteDao: FavoriteDao
        get() = MHDatabase.getInstance().mhFavoriteDao()

    private inline val childDao: ChildDao
        get() = MHDatabase.getInstance().mhChildDao()

    private inline val warehouseDao: WarehouseDao
        get() = MHDatabase.getInstance().mhWarehouseDao()

    private inline val configDao: ConfigDao
        get() = MHDatabase.getInstance().mhConfigDao()

    private inline val tagDao: TagDao
        get() = MHDatabase.getInstance().mhTagDao()

    private inline val historyDao: HistoryDao
        get() = MHDatabase.getInstance().mhHistoryDao()

    private inline val markDao: BookmarkDao
        get() = MHDatabase.getInstance().mhBookMarksDao()

    /**
     * Each read calls getAllLive again and may return a new LiveData, so an observer should keep
     * the instance it subscribed to.
     */
    val tabsLiveData: LiveData<List<WarehouseItem>>
        get() = tabDao.getAllLive()

    /**
     * False when no tag row with any of the ids was deleted.
     */
    suspend fun deleteTags(ids: List<Long>): Boolean = tagDao.deleteByIds(ids) > 0

    suspend fun getAllWarehouses(): List<WarehouseEntity> = warehouseDao.queryAll()

    suspend fun queryWarehouse(id: Long): WarehouseEntity? = warehouseDao.queryById(id)

    suspend fun clearConfigs(configId: Long) {
        rootDao.clearHConfigIds(configId)
    }

    suspend fun queryHistoryList(tabId: Long?): Pair<ComicBundle?, Boolean> {
        var result: ComicBundle? = null
        var needsUpdate = false
        // Only the newest entry is read (the comic list ordered by reading date, newest first, of
        // one tab or of all when tabId is null or a built-in tab). Empty history gives (null, false).
        val tabIds = tabId?.takeIf { it >= 0 }?.let { listOf(it) }
        val latest = rootDao.queryList(0, 1, ComicListSortType.ADD_HISTORY_DOWN, tabIds = tabIds, historyOnly = true)
            .firstOrNull()?.takeIf { it.history != null }
        if (latest != null) {
            needsUpdate = shouldRefreshRoot(latest.comic)
            // The latest entry is only handed back when its root needs no refresh
            if (!needsUpdate) result = latest
        }
        return result to needsUpdate
    }

    /**
     * Tab links on the comics are cleared before the tab rows go, so no comic is left pointing at
     * a deleted tab; the result reflects only the tab delete.
     */
    suspend fun deleteTabs(ids: List<Long>): Boolean {
        val database = MHDatabase.getInstance()
        database.mhDao().clearTabAssociationByTabIds(ids)
        return database.mhTabDao().deleteByIds(ids) > 0
    }

    /**
     * Builds a filtered page query from SearchData. filterIsInstance keeps only the Long entries
     * of the tab, tag and warehouse lists and drops any others.
     */
    suspend fun removeConfigs(data: SearchData, limit: Int, offset: Int): List<ComicBundle> {
        val results = rootDao.queryList(
            pageOf(limit, offset), limit, data.sortType, favoritesOnly = data.isFavorite,
            tabIds = data.tabList?.filterIsInstance<Long>(), tagIds = data.tagList?.filterIsInstance<Long>(),
            warehouseIds = data.warehouseList?.filterIsInstance<Long>(), searchData = data,
            withoutTab = data.isUnAddedTab, excludedTagId = data.unAddedTagId, bookmarksOnly = data.isBookmarks
        )
        // Each result is tagged with the SearchData's string form, so a caller can match a page to
        // the search that produced it.
        val key = data.toString()
        results.forEach { it.tag = key }
        return results
    }

    suspend fun removeTagLinks(tagId: Long, comicIds: List<Long>) {
        tagDao.removeTagLinksFromComics(tagId, comicIds)
    }

    suspend fun countItems(): Int {
        var count = 0
        // The count is read on the IO dispatcher and returned once that block has finished.
        withContext(Dispatchers.IO) {
            count = rootDao.queryCount()
        }
        return count
    }

    /**
     * -1 runs the unfiltered query and -3 the same with historyOnly (the flag travels in the
     * default-arguments mask, not in the visible arguments), -2 keeps favourites only, -4 sets the
     * bookmarks flag, and any other value filters by that one tab id.
     */
    suspend fun queryRoots(tabId: Long, limit: Int, offset: Int, filter: ComicListSortType): List<ComicBundle> {
        // The query works in whole pages. With limit 20 and offset 45, pageOf gives 2, so the page
        // starts at row 40 and not at row 45.
        val page = pageOf(limit, offset)
        val list: List<ComicBundle> = if (tabId == -1L) {
            rootDao.queryList(page, limit, filter)
        } else if (tabId == -2L) {
            rootDao.queryList(page, limit, filter, favoritesOnly = true)
        } else if (tabId == -3L) {
            rootDao.queryList(page, limit, filter, historyOnly = true)
        } else if (tabId == -4L) {
            rootDao.queryList(page, limit, filter, bookmarksOnly = true)
        } else {
            // As RowCountRequest counts it: a locked tab lists its comics once RowCountRequest lets it load.
            rootDao.queryList(page, limit, filter, onlyVisible = false, tabIds = listOf(tabId))
        }
        // Each comic carries the requested tab id as its tag, for example "-2" for the favourites
        // list.
        val idStr = tabId.toString()
        list.forEach { it.tag = idStr }
        return list
    }

    /** The page index (LIMIT limit OFFSET page * limit) that starts at row [offset]. */
    private fun pageOf(limit: Int, offset: Int): Int = if (limit > 0) offset / limit else 0

    /**
     * Returns the stored default config. If there is none, it inserts one named from the string
     * resource and returns a copy that carries the generated id.
     */
    suspend fun getDefaultConfig(): MHConfigBean? {
        configDao.queryDefault()?.let { return it }
        val newConfig = MHConfigBean(MH.getInstance().resources.getString(R.string.mh_view_config_init_name), true)
        // No onError is passed here, so a constraint failure makes the method return null without
        // reporting anything.
        val insertedId = insertConfig(newConfig, null) ?: return null
        return newConfig.copy(configId = insertedId)
    }

    suspend fun queryChildrenSorted(rootId: Long): List<CacheSizeHolder> = queryChildren(rootId, true)

    suspend fun deleteRootRecords(root: ComicCover) {
        // Files are removed before the row, while root.cover is still at hand. If the file
        // cleanup throws, the row remains.
        MhCacheManager.cleanupDirectory(root.id, true, true)
        rootDao.deleteById(root.id)
    }

    suspend fun deleteHistory(rootId: Long): Boolean = historyDao.deleteByRootId(rootId) > 0

    /**
     * With isByIndex the children are sorted by name in plain ascending string order; otherwise
     * they keep the order the DAO returned.
     */
    suspend fun queryChildren(rootId: Long, isByIndex: Boolean): List<CacheSizeHolder> {
        val list = childDao.queryByRootId(rootId)
        return if (isByIndex) list.sortedBy { it.name } else list
    }

    /**
     * Loads the children stored under chapterId and is true when any child's path, as a string,
     * equals rootUrl.
     */
    suspend fun isChildPresent(chapterId: Long, rootUrl: String): Boolean = childDao.queryByRootId(chapterId).any { it.path.toString() == rootUrl }

    /**
     * True when markDao.updateNote changed at least one row for this id and text.
     */
    suspend fun hasBookmark(chapterId: Long, rootUrl: String): Boolean = markDao.updateNote(chapterId, rootUrl) > 0

    suspend fun isChildMatched(chapterId: Long, rootUrl: String?): Boolean = childDao.updateImageTypeList(chapterId, rootUrl) > 0

    /** Stores a chapter's append list (JSON of MHChildAppendInfo) in mh_child.append_info. */
    suspend fun getChild(url: String): ChildFileRow? = childDao.queryChildFile(url)

    /**
     * A null json is passed to the DAO unchanged.
     */
    suspend fun updateChildAppend(chapterId: Long, json: String?): Boolean = childDao.updateAppendInfo(chapterId, json) > 0

    suspend fun isRootInConfig(rootId: Long, config: MHConfigBean): Boolean {
        // Only a config whose isDefault is false stores its own id. The default config, or one
        // with a null flag, stores null instead.
        val configId = if (config.isDefault == false) config.configId else null
        return rootDao.setConfigId(configId, rootId) > 0
    }

    suspend fun applyRootUpdate(root: ComicCover, update: MHBaseImageBean?): Boolean {
        val rootId = root.id
        // The cover update runs on the IO dispatcher; the in-memory change below happens after it
        // returns.
        val hasChanges = withContext(Dispatchers.IO) {
            rootDao.updateCover(update, rootId) > 0
        }
        // The in-memory root takes the new cover only when the stored row changed, so it
        // stays in step with the database.
        if (hasChanges) root.cover = update
        return hasChanges
    }

    suspend fun hasRootInConfig(rootId: Long, config: MHConfigBean?): Boolean {
        val configId = config?.configId
        // Unlike isRootInConfig, the config id is passed as it is, so a null config stores null.
        return rootDao.setHConfigId(configId, rootId) > 0
    }

    suspend fun hasMatchingTitle(termId: Long, keyword: String): Boolean {
        // The sort key comes from a Collator for Locale.CHINA and is stored next to the name, so
        // lists sorted by name follow that collation.
        val collatorKey = SortKeys.buildSortKey(keyword, Collator.getInstance(Locale.CHINA)).toString()
        return rootDao.updateName(keyword, collatorKey, termId) > 0
    }

    /**
     * This method, updateTabPosition and updateTabSort all change a single field through
     * updateTabRow.
     */
    suspend fun updateTab(tabId: Long, option: SizeType): Boolean = updateTabRow(tabId) { it.comicNameSize = option }

    /**
     * Same name-and-sort-key write as hasMatchingTitle.
     */
    suspend fun updateRootName(rootId: Long, name: String): Boolean =
        rootDao.updateName(name, SortKeys.buildSortKey(name, Collator.getInstance(Locale.CHINA)).toString(), rootId) > 0

    suspend fun updateTagCounts(comicId: Long, tags: List<MHTag>) {
        // Each tag's index in the list becomes its stored link order, so tags [a, b, c] get 0, 1
        // and 2.
        tags.forEachIndexed { index, tag ->
            try {
                tagDao.updateLinkSort(index, tag.id, comicId)
            } catch (e: Exception) {
                // A failed update leaves this tag's position unchanged
            }
        }
    }

    suspend fun updateConfig(config: MHConfigBean): Boolean = configDao.update(config) > 0

    suspend fun updateConfigName(id: Long, name: String): Boolean = configDao.updateName(id, name) > 0

    suspend fun setFavorite(rootId: Long, isFavorite: Boolean) {
        // The timestamp only matters for the insert; the delete uses a bean built from the same
        // rootId.
        val favorite = FavoriteBean(rootId, System.currentTimeMillis())
        if (isFavorite) favoriteDao.insert(favorite) else favoriteDao.delete(favorite)
    }

    suspend fun updateTabPosition(tabId: Long, option: SizeType): Boolean = updateTabRow(tabId) { it.listHPadding = option }

    suspend fun updateTabSetting(tabId: Long, showType: ComicListShowType): Boolean = tabDao.updateShowType(tabId, showType) > 0

    suspend fun updateTabSort(tabId: Long, option: SizeType): Boolean = updateTabRow(tabId) { it.listVPadding = option }

    /** Changes one stored tab (read, changed by [change], written back); false when the tab is gone. */
    private suspend inline fun updateTabRow(tabId: Long, change: (WarehouseItem) -> Unit): Boolean {
        // The whole row is read and written back, so every other column is written again with the
        // values read here.
        val tab = tabDao.queryById(tabId) ?: return false
        change(tab)
        return tabDao.update(tab) > 0
    }

    suspend fun hasBookmarks(id: Long): Boolean = markDao.countByRootId(id) > 0

    suspend fun setTabExpanded(tabId: Long, isExpanded: Boolean): Boolean = tabDao.updateShowCardBackground(tabId, isExpanded) > 0

    suspend fun setTabPinned(tabId: Long, isPinned: Boolean): Boolean = tabDao.updateOnlyShowCover(tabId, isPinned) > 0

    suspend fun setTabLocked(tabId: Long, isLocked: Boolean): Boolean = tabDao.updateNameDoubleLine(tabId, isLocked) > 0

    suspend fun createTab(tabId: Long, title: String, onError: ((Int) -> Unit)?): Boolean {
        return try {
            // Renames an existing tab row; no new row is inserted.
            tabDao.updateName(tabId, title) > 0
        } catch (e: SQLiteConstraintException) {
            // A message containing "UNIQUE" in any case means the name is taken; any other
            // constraint failure gets the generic rename error.
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.tab_insert_error_for_unique else R.string.update_name_error)
            false
        }
    }

    suspend fun updateTabSettings(tabId: Long, hideType: TabHideType, flag: Boolean, supportText: String): Boolean = tabDao.updateHide(tabId, hideType, flag, supportText) > 0

    suspend fun updateTabFilter(tabId: Long, sortType: ComicListSortType): Boolean = tabDao.updateSortType(tabId, sortType) > 0

    /**
     * Inserts one link per comic and carries on past failures, reporting each one through onError.
     * With three ids, one of them a duplicate, it returns 2 and calls onError once.
     */
    suspend fun addTagLinks(tagId: Long, comicIds: List<Long>, onError: ((Int) -> Unit)?): Int {
        var count = 0
        for (comicId in comicIds) {
            try {
                // Int.MAX_VALUE as the link order is above any index that updateTagCounts writes.
                tagDao.insertLink(TagLinkEntity(tagId, comicId, Int.MAX_VALUE, 0L))
                count++
            } catch (e: SQLiteConstraintException) {
                onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.tag_insert_error_for_unique else R.string.insert_error)
            }
        }
        return count
    }

    suspend fun deleteWarehouseRoots(id: Long): Boolean {
        // The cache directory of every root in the warehouse is cleaned on the IO dispatcher, one
        // root at a time, before the warehouse row is deleted.
        val roots = rootDao.queryRootIdsByWarehouseId(id)
        for (rootId in roots) {
            withContext(Dispatchers.IO) {
                MhCacheManager.cleanupDirectory(rootId, true, true)
            }
        }
        val result = warehouseDao.deleteById(id)
        return result > 0
    }

    suspend fun clearHistory(id: Long, resetRoots: Boolean): Boolean {
        // With resetRoots set, every history row is deleted, not only the rows tied to this
        // config.
        if (resetRoots) MHDatabase.getInstance().mhHistoryDao().deleteAll()
        // Only the landscape links to this config are removed (config_id links clear by their
        // foreign key). The result reflects only the config delete.
        clearConfigs(id)
        val result = configDao.deleteByIds(listOf(id))
        return result > 0
    }

    suspend fun shouldRefreshRoot(root: ComicCover): Boolean {
        var shouldRefresh = false
        // A comic with no tab never needs a refresh.
        val tabId = root.tabId ?: return shouldRefresh
        // -1 to -4 are the built-in tabs (All, Favourite, History, Bookmarks).
        if (tabId in -4L..-1L) return shouldRefresh
        val tab = tabDao.queryById(tabId)
        if (tab != null) {
            val hideType = tab.hideType
            // Any hide type other than NO and HIDE asks for a refresh; if the tab row is missing,
            // the result stays false.
            if (hideType != TabHideType.NO && hideType != TabHideType.HIDE) shouldRefresh = true
        }
        return shouldRefresh
    }

    suspend fun createTag(tagId: Long, title: String, onError: ((Int) -> Unit)?): Boolean {
        return try {
            tagDao.updateName(tagId, title) > 0
        } catch (e: SQLiteConstraintException) {
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.tag_insert_error_for_unique else R.string.update_name_error)
            false
        }
    }

    suspend fun updateWarehouse(warehouseId: Long, name: String, address: String, parentId: Long?, autoScan: Boolean, sortOrder: Int): Boolean {
        // The parameters land in fields with other names: address goes to coverName, parentId to
        // toTabId, autoScan to isStreamRead and sortOrder to threadCount.
        val warehouse = warehouseDao.queryById(warehouseId) ?: return false
        warehouse.name = name
        warehouse.coverName = address
        warehouse.toTabId = parentId
        warehouse.isStreamRead = autoScan
        warehouse.threadCount = sortOrder
        val result = warehouseDao.update(warehouse)
        return result > 0
    }

    suspend fun setWarehouseOpen(warehouseId: Long, isOpen: Boolean): Boolean = warehouseDao.updateOpenState(warehouseId, isOpen) > 0

    /**
     * Adds a single comic through addTagLinks; true when its link was inserted.
     */
    suspend fun isTagLinked(tagId: Long, comicId: Long, onError: ((Int) -> Unit)?): Boolean = addTagLinks(tagId, listOf(comicId), onError) > 0

    /**
     * Returns the id of the new tab row, or null after reporting a constraint failure.
     */
    suspend fun insertTab(tab: WarehouseItem, onError: ((Int) -> Unit)?): Long? {
        return try {
            tabDao.insert(tab)
        } catch (e: SQLiteConstraintException) {
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.tab_insert_error_for_unique else R.string.insert_error)
            null
        }
    }

    suspend fun insertTag(tag: MHTag, onError: ((Int) -> Unit)?): Long? {
        return try {
            tagDao.insert(tag)
        } catch (e: SQLiteConstraintException) {
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.tag_insert_error_for_unique else R.string.insert_error)
            null
        }
    }

    suspend fun insertConfig(config: MHConfigBean, onError: ((Int) -> Unit)?): Long? {
        return try {
            configDao.insert(config)
        } catch (e: SQLiteConstraintException) {
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.mh_config_insert_error_for_unique else R.string.insert_error)
            null
        }
    }

    suspend fun insertWarehouse(context: Context, sourceType: WarehouseType, uri: Uri?, name: String?, address: String?, parentId: Long?, account: String?, remark: String?, sortOrder: Int, autoScan: Boolean, depth: Int, onError: ((Int) -> Unit)?): WarehouseEntity? {
        // A local source needs a uri and a persistable read and write grant on it. If either is
        // missing, the method returns null without calling onError.
        if (sourceType == WarehouseType.LOCAL) {
            Log.d("ComicUtil", uri.toString())
            uri ?: return null
            try {
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: Exception) {
                return null
            }
        }
        return try {
            // When no uri is given, the address is parsed into the stored Uri.
            val warehouseEntity = WarehouseEntity(
                sourceType, uri ?: Uri.parse(address.orEmpty()), name.orEmpty(), address, parentId, account, remark,
                true, 0L, sortOrder, depth, autoScan, 0L
            )
            val insertedId = warehouseDao.insert(warehouseEntity)
            // The returned copy carries the id that the insert generated.
            warehouseEntity.copy(id = insertedId)
        } catch (e: SQLiteConstraintException) {
            onError?.invoke(if (e.message.orEmpty().contains("UNIQUE", true)) R.string.warehouse_insert_error_for_unique else R.string.insert_error)
            null
        }
    }

    suspend fun deleteConfig(id: Long): Boolean = configDao.deleteByIds(listOf(id)) > 0

    /** A new tab with the default show settings; null when the name is taken. */
    suspend fun addTab(name: String): Long? = insertTab(WarehouseItem(name), null)

    /** Moves every comic of tab [from] into tab [tabId] (TabListFragment's move dialog). */
    suspend fun updateTab(tabId: Long, from: WarehouseItem): Int {
        // onlyVisible is false, so hidden comics of the source tab move as well. An empty tab
        // returns 0 without running the update.
        val ids = rootDao.queryIds(ComicListSortType.UPDATE_DOWN, onlyVisible = false, tabIds = listOf(from.id)).map { it.id }
        return if (ids.isEmpty()) 0 else rootDao.updateTab(ids, tabId)
    }

    /** Moves every warehouse that files new comics into [oldTabId] over to [newTabId]. */
    suspend fun updateWarehousesTabId(oldTabId: Long, newTabId: Long?) {
        // Each matching warehouse is written separately; a null newTabId leaves it with no target
        // tab.
        for (warehouse in warehouseDao.queryAll()) {
            if (warehouse.toTabId == oldTabId) {
                warehouse.toTabId = newTabId
                warehouseDao.update(warehouse)
            }
        }
    }

    /** Tells the observers of [liveValue] that the tabs changed (tabsLiveData follows the table by itself). */
    /** How many comics the last scan left marked (state 100 and up), for ScanCallbacks.checkAndWait. */
    suspend fun delayIfNeeded(): Int = rootDao.countScanning()

    fun refreshTab() {
        // Reads the current value, taking 0 when it is unset, so the first call posts 1. postValue
        // lets this run from any thread.
        liveValue.postValue((liveValue.value ?: 0) + 1)
    }

    /**
     * Returns the row id that markDao.insert gives back.
     */
    suspend fun insertAttachment(attachment: Attachment): Long = markDao.insert(attachment)
}
