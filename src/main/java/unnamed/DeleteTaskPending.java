/*
 * Handles callbacks by kind: each case casts the captured first and second values and the call's
 * input to the types it needs, then acts on them. The cases cover a cache menu choice, a tip
 * refresh test, toasts after an update, Room inserts through DAO insertion adapters, a file-name
 * match that fills a Ref, navigation state and target resolution, the reader's lock button, scan
 * results, a search refresh and tab updates. A cast to the wrong type throws ClassCastException
 * before the case acts.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment;

/*
 * DeleteTaskPending: cases of DeleteTask.invoke moved verbatim out of it (left out of the build, listed
 * in build/excluded.txt) because they name classes or members not in the build yet: cache menu
 * (CacheMenuState, AppCacheFragment), Room/SQLite internals (AutoClosingRoomOpenHelper, MigrationDatabase,
 * *Dao_Impl.insertionAdapter), ConfigShowTypeFragment tips (TipSource, ConfigOption, TipInfo),
 * DetailFragment (ReaderViewModel.recordReadStats$default), HandlerHost/DelayedTask, (the EPUB XML
 * readers, 9 and 10, are back in DeleteTask), MainListFragment.sortViewModel, kotlinx MutexImpl
 * (ReadPageHolder), navigation internals (BackStackEntry, NavStep, NavigatorResolver, SelectableItem),
 * ReadFragment's lock button, (RemoteWarehouseFragment's menu, 21, is back in DeleteTask),
 * ScanFragment's result (22: SampleClock.result, ScanResult, ColorTableBuilder.scanWarehouse),
 * SearchFragment (MViewBinding, FragmentSearchBinding) and TabListFragment (TabUpdater). Until then
 * those kinds throw in DeleteTask. Each case goes back into DeleteTask's switch (before case 5) when
 * its classes land; the locals it uses are those of DeleteTask.invoke.
 */
final class DeleteTaskPending {
    /**
     * Returns the chosen case's value: the new row id for the insertAndReturnId cases 6, 8 and 12
     * to 15, Unit for case 11 and the UI cases, the Boolean flag for 2 and 7, and a result object
     * or null for 18 and 19.
     */
    Object invoke(Object input) {
        int kind = 0;
        TipInfo tipInfo = null;
        Object result = null;
        // flag starts true; cases 2 and 7 clear it on their own conditions and return it.
        boolean flag = true;
        Unit unit = Unit.INSTANCE;
        Object second = null;
        Object first = null;
        switch (kind) {
    // was: case 0:
            case 0: {
                CacheMenuState cacheMenuState = (CacheMenuState) first;
                AppCacheFragment appCacheFragment = (AppCacheFragment) second;
                MenuItem menuItem = (MenuItem) input;
                // getClass() is called for its null check: a null item throws NullPointerException
                // before its id is read, and the later cases use the same form.
                menuItem.getClass();
                // Choosing the item already marked in cacheMenuState does nothing; any other item
                // posts its id as the remote warehouse id.
                if (cacheMenuState.menuId != menuItem.getItemId()) {
                    CacheViewModel cacheViewModel = appCacheFragment.getCacheViewModel();
                    int itemId = menuItem.getItemId();
                    cacheViewModel.remoteWarehouseId.postValue(itemId);
                }
                return unit;
            }
    // was: case 1:
            case 1:
                // first and second must be a String and an Object[], and the input a SqlDatabase;
                // another type throws ClassCastException at the cast.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.h((String) first, (Object[]) second, (SqlDatabase) input);
    // was: case 2:
            case 2: {
                ConfigShowTypeFragment configShowTypeFragment = (ConfigShowTypeFragment) first;
                TipSource tipSource = (TipSource) second;
                ConfigOption configOption = (ConfigOption) input;
                configOption.getClass();
                Object payload = configOption.payload;
                // Only a TipInfo payload can change; tipInfo is set only on this path, so the
                // dereference below happens only when result is non-null.
                if (payload instanceof TipInfo) {
                    tipInfo = (TipInfo) payload;
                    result = tipInfo;
                }
                if (result != null) {
                    Pair pair = configShowTypeFragment.getTipInfo(tipSource);
                    Integer code = (Integer) pair.first;
                    String label = (String) pair.second;
                    // The payload is rewritten and true returned only when its code or label
                    // differs from the fragment's current pair, e.g. a stored (1, "A") against (2,
                    // "A") takes both new values and returns true, while equal values return
                    // false.
                    if (!Intrinsics2.areEqual(tipInfo.code, code) || !Intrinsics2.areEqual(tipInfo.label, label)) {
                        tipInfo.code = code;
                        tipInfo.label = label;
                    } else {
                        flag = false;
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
    // was: case 3:
            case 3: {
                BaseBindingActivity baseBindingActivity = (BaseBindingActivity) first;
                DetailFragment detailFragment = (DetailFragment) second;
                // input is the update outcome: true shows update_success, false update_error; a
                // null Boolean throws on unboxing.
                int messageId = ((Boolean) input).booleanValue() ? R.string.update_success : R.string.update_error;
                BaseBindingActivity.showToast(baseBindingActivity, messageId);
                ReaderViewModel readerViewModel = detailFragment.getViewModel();
                // The current settings are re-posted to settingsLive, then the update is logged
                // and read stats are recorded.
                readerViewModel.settingsLive.postValue(readerViewModel.getSettings());
                boolean enabled = AnalyticsLogger.enabled;
                AnalyticsLogger.log(UpdateAction.UPDATE_ITEM, readerViewModel.appComponent);
                ReaderViewModel.recordReadStats$default(readerViewModel, 15);
                return unit;
            }
    // was: case 4:
            case 4: {
                HandlerHost handlerHost = (HandlerHost) first;
                DelayedTask delayedTask = (DelayedTask) second;
                Throwable throwable = (Throwable) input;
                // The Throwable is not read: however the work ended, pending posts of the delayed
                // task are removed from the handler so it does not fire afterwards.
                handlerHost.handler.removeCallbacks(delayedTask);
                return unit;
            }
    // was: case 6:
            case 6: {
                // Inserts the captured Attachment into the input database through the DAO's
                // insertion adapter and returns the new row id; cases 8 and 12 to 15 follow the
                // same shape with their own entity and adapter.
                BookmarkDao_Impl bookmarkDao = (BookmarkDao_Impl) first;
                Attachment attachment = (Attachment) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return bookmarkDao.insertionAdapter.insertAndReturnId(database, attachment);
            }
    // was: case 7:
            case 7: {
                String string = (String) first;
                Ref ref = (Ref) second;
                FileItem fileItem = (FileItem) input;
                fileItem.getClass();
                String name = fileItem.name;
                String normalized = PathUtil.normalizePath(name);
                // A file matches only when normalizePath returns a shorter text than its name and
                // that text equals first ignoring case; the match stores its uri as a UriFlagBean
                // in ref and returns false, and every other file returns true.
                if (normalized.length() < name.length() && normalized.equalsIgnoreCase(string)) {
                    ref.value = new UriFlagBean(fileItem.getUri(), false);
                    flag = false;
                }
                return flag;
            }
    // was: case 8:
            case 8: {
                HistoryDao_Impl historyDao_Impl = (HistoryDao_Impl) first;
                ComicCover comicCover = (ComicCover) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return historyDao_Impl.insertionAdapter.insertAndReturnId(database, comicCover);
            }
    // was: case 11:
            case 11: {
                HistoryDaoImpl historyDao = (HistoryDaoImpl) first;
                ChapterFilter chapterFilter = (ChapterFilter) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                // Unlike the other insert cases this one keeps no id and returns Unit.
                historyDao.insertionAdapter.insert(database, chapterFilter);
                return unit;
            }
    // was: case 12:
            case 12: {
                TabDao_Impl tabDao = (TabDao_Impl) first;
                WarehouseItem warehouseItem = (WarehouseItem) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return tabDao.insertionAdapter.insertAndReturnId(database, warehouseItem);
            }
    // was: case 13:
            case 13: {
                TagDao_Impl tagDao = (TagDao_Impl) first;
                TagLinkEntity tagLinkEntity = (TagLinkEntity) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return tagDao.linkInsertionAdapter.insertAndReturnId(database, tagLinkEntity);
            }
    // was: case 14:
            case 14: {
                TagDao_Impl tagDao = (TagDao_Impl) first;
                MHTag mHTag = (MHTag) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return tagDao.tagInsertionAdapter.insertAndReturnId(database, mHTag);
            }
    // was: case 15:
            case 15: {
                WarehouseDao_Impl warehouseDao = (WarehouseDao_Impl) first;
                WarehouseEntity warehouseEntity = (WarehouseEntity) second;
                MigrationDatabase database = (MigrationDatabase) input;
                database.getClass();
                return warehouseDao.insertionAdapter.insertAndReturnId(database, warehouseEntity);
            }
    // was: case 16:
            case 16: {
                MainListFragment mainListFragment = (MainListFragment) first;
                ViewModelLazy viewModelLazy = mainListFragment.sortViewModel;
                MainDrawerViewModel mainDrawerViewModel = (MainDrawerViewModel) second;
                // Only a true input acts: it launches MultiStepCoroutine kind 6 in the fragment's
                // scope, then checks the sort view model's pending mark.
                if ((Boolean) input) {
                    UtilsKt.launch(ColorTableBuilder.asScope(mainListFragment.getCoroutineScope()), null, null, new MultiStepCoroutine(mainDrawerViewModel, mainListFragment, null, 6), 3);
                    // pending is cleared after every true input, so one pending mark yields at
                    // most one delayed post.
                    if (((SortViewModel) viewModelLazy.getValue()).pending) {
                        LinkedHashSet entries = SetUtil.entries;
                        // When a sort is pending and the current tab is not in SetUtil, the home
                        // view runs PostFrameCallback 17 after 500 ms.
                        if (!SetUtil.contains(mainDrawerViewModel.getCurrentTabLive())) {
                            MViewBinding mViewBinding = mainListFragment.binding;
                            mViewBinding.getClass();
                            ((HomeBinding) mViewBinding).homeView.postDelayed(new PostFrameCallback(17, mainListFragment), 500L);
                        }
                    }
                    ((SortViewModel) viewModelLazy.getValue()).pending = false;
                }
                return unit;
            }
    // was: case 17:
            case 17: {
                Mutex mutex = (Mutex) first;
                ReadPageHolder readPageHolder = (ReadPageHolder) second;
                Throwable throwable = (Throwable) input;
                // The Throwable is not read; any completion releases the lock held for
                // readPageHolder.owner.
                mutex.unlock(readPageHolder.owner);
                return unit;
            }
    // was: case 18:
            case 18: {
                BackStackEntry backStackEntry = (BackStackEntry) first;
                SelectionNavigator selectionNavigator = ((NavController) second).navigator;
                NavigationResult navigationResult = (NavigationResult) input;
                navigationResult.getClass();
                NavigationState navigationState = navigationResult.state;
                // Both positions are reset to 0 before any target is chosen, whichever branch
                // follows.
                navigationState.prevPosition = 0;
                navigationState.currPosition = 0;
                // Only a NavGraph entry searches for a target; other entries return Unit with just
                // the reset.
                if (backStackEntry instanceof NavGraph) {
                    int entryFlag = BackStackEntry.INIT_FLAG;
                    Iterator iterator = Sequences.filter(backStackEntry, new NavStep(14)).iterator();
                    BackStackEntry candidate;
                    BackStackEntry current;
                    // The loop walks the NavStep(14) entries and stops at the first one equal to
                    // the navigator's current entry's parent, leaving no target set; a null
                    // current is compared as null.
                    do {
                        if (!iterator.hasNext()) {
                            int graphFlag = NavGraph.INIT_FLAG;
                            NavGraph graph = selectionNavigator.graph;
                            // With no such entry, the target becomes the route id of the last
                            // NavStep(15) entry of the navigator's graph and hasTarget is set; a
                            // null graph goes to ErrorUtils.throwIllegalState and the case returns
                            // null.
                            if (graph != null) {
                                navigationResult.targetId = ((BackStackEntry) Sequences.last(Sequences.filter(graph, new NavStep(15)))).route.id;
                                navigationResult.hasTarget = true;
                                break;
                            }
                            ErrorUtils.throwIllegalState("You must call setGraph() before calling getGraph()");
                            return result;
                        }
                        candidate = (BackStackEntry) iterator.next();
                        current = selectionNavigator.getCurrent();
                    } while (!Intrinsics2.areEqual(candidate, current != null ? current.parent : null));
                }
                result = unit;
                return result;
            }
    // was: case 19:
            case 19: {
                NavigatorResolver navigatorResolver = (NavigatorResolver) first;
                NavigationContext navigationContext = (NavigationContext) second;
                SelectableItem selectableItem = (SelectableItem) input;
                selectableItem.getClass();
                SelectionHolder selectionHolder = selectableItem.holder;
                BackStackEntry backStackEntry = selectableItem.current;
                if (backStackEntry == null) {
                    backStackEntry = null;
                }
                if (backStackEntry != null) {
                    // A null resolution returns null, one equal to the current entry returns the
                    // item unchanged, and any other is navigated to with its key and that result
                    // returned; an item without a current entry returns null.
                    BackStackEntry resolved = navigatorResolver.resolve(backStackEntry, selectionHolder.getKey(), navigationContext);
                    if (resolved != null) {
                        if (resolved.equals(backStackEntry)) {
                            result = selectableItem;
                        } else {
                            result = navigatorResolver.getResolver().navigate(resolved, resolved.resolveTo(selectionHolder.getKey()));
                        }
                    }
                }
                return result;
            }
    // was: case 20:
            case 20: {
                ReadBinding readBinding = (ReadBinding) first;
                ReadFragment readFragment = (ReadFragment) second;
                Boolean locked = (Boolean) input;
                // The icon and checked state follow the input: true shows ic_lock and checks the
                // button, false shows ic_lock_open; locking also hides the menu, unlocking leaves
                // it as it is.
                readBinding.lockButton.setIconResource(locked.booleanValue() ? R.drawable.ic_lock : R.drawable.ic_lock_open);
                readBinding.lockButton.setChecked(locked);
                if (locked) {
                    ReadFragment.setMenuVisible$default(readFragment, false, 2);
                }
                return unit;
            }
    // was: case 22:
            case 22: {
                ScanFragment scanFragment = (ScanFragment) first;
                SampleClock sampleClock = (SampleClock) second;
                // A true input re-enables the scan button with the scan_success text; false passes
                // the stored result's warehouse to ColorTableBuilder.scanWarehouse unless
                // MHScanUtil.scanning is set.
                if ((Boolean) input) {
                    MViewBinding mViewBinding = scanFragment.binding;
                    mViewBinding.getClass();
                    MaterialButton materialButton = ((ScanBinding) mViewBinding).scanButton;
                    materialButton.setEnabled(true);
                    materialButton.setText(materialButton.getResources().getString(R.string.scan_success));
                } else {
                    ScanResult scanResult = sampleClock.result;
                    boolean success = scanResult.success;
                    WarehouseEntity warehouseEntity = scanResult.warehouse;
                    // A successful result passes true with its count; a failed one passes false
                    // with 2, e.g. a failed scan of any warehouse gives scanWarehouse(warehouse,
                    // false, 2).
                    if (success) {
                        int count = scanResult.count;
                        warehouseEntity.getClass();
                        if (!MHScanUtil.scanning) {
                            int level = MHScanService.DEFAULT_LEVEL;
                            ColorTableBuilder.scanWarehouse(warehouseEntity, true, count);
                        }
                    } else {
                        warehouseEntity.getClass();
                        if (!MHScanUtil.scanning) {
                            int level = MHScanService.DEFAULT_LEVEL;
                            ColorTableBuilder.scanWarehouse(warehouseEntity, false, 2);
                        }
                    }
                }
                return unit;
            }
    // was: case 23:
            case 23: {
                SearchFragment searchFragment = (SearchFragment) first;
                SearchListViewModel searchListViewModel = (SearchListViewModel) second;
                SearchData searchData = (SearchData) input;
                MViewBinding mViewBinding = searchFragment.binding;
                mViewBinding.getClass();
                FragmentSearchBinding fragmentSearchBinding = (FragmentSearchBinding) mViewBinding;
                // Non-null search data lets the list show its empty view and sets keywordLiveData
                // to false; the list is refreshed with (true, false) either way.
                if (searchData != null) {
                    MViewBinding mViewBinding2 = searchFragment.binding;
                    mViewBinding2.getClass();
                    ((FragmentSearchBinding) mViewBinding2).listView.setCanShowEmptyUI(true);
                    searchListViewModel.keywordLiveData.setValue(Boolean.FALSE);
                }
                BaseComicListView listView = fragmentSearchBinding.listView;
                int listFlag = BaseComicListView.INIT_FLAG;
                listView.requestRefresh(true, false);
                return unit;
            }
    // was: case 24:
            case 24: {
                ArrayList arrayList = (ArrayList) first;
                TabListFragment tabListFragment = (TabListFragment) second;
                // input is an index into first; when getOrNull gives null for it, no TabUpdater is
                // launched.
                Pair pair = (Pair) ListUtils.getOrNull((Integer) input, arrayList);
                if (pair != null) {
                    UtilsKt.launch(ColorTableBuilder.asScope(tabListFragment.getCoroutineScope()), null, null, new TabUpdater(tabListFragment, pair, null, 12), 3);
                }
                return unit;
            }
        }
    }
}
