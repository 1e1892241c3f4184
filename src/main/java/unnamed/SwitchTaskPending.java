/*
 * Runs one of many small actions chosen by an integer kind, with the two objects it needs held in
 * untyped fields. A constructor sets kind, first and second, and invoke later switches on kind,
 * casts first and second to the types that branch expects and acts on them. The branches cover
 * several jobs: dismissing the shared MhHelper dialog and launching a coroutine, sending WebDAV
 * PROPFIND or DELETE requests synchronously, merging HTTP/2 peer settings and resizing stream
 * windows, filtering checked items, trimming a navigation back stack, building a datastore file
 * path and routing a tab action. Most branches return UnitValue.INSTANCE; a few return a value.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment;

/*
 * SwitchTaskPending: parts of SwitchTask moved verbatim out of it (left out of the build, listed in
 * build/excluded.txt): the case-13 and case-6 constructors (FragmentNavigator, SelectableItem,
 * CacheOptions: navigation internals), the local Http2Stream[] streams (okhttp internals, case 8) and
 * every case but 0 and 15 (RemoteWarehouseFragment's remove, back in SwitchTask). They wait on ComicCacheFragment's CacheSizeHolder/SwitchCoroutine, ColorTableBuilder,
 * okhttp Http2 internals, SearchFragment, DetailFragment, TabListFragment,
 * ManageComicActivity's MangeRequest (17), TagListFragment's RemoveTagsCoroutine (default) and others
 * named in each case. Until then those kinds throw in SwitchTask; each part goes back when its classes
 * land.
 */
final class SwitchTaskPending {
    /**
     * Selects the branch invoke runs; a constructor must pair it with first and second of the
     * types that branch casts to.
     */
    public final int kind = 0;
    /**
     * Cast per branch in invoke, so an object of the wrong type for the kind fails there with a
     * ClassCastException, not at construction.
     */
    public final Object first = null;
    public final Object second = null;

    /**
     * Kind 13: first holds the navigator whose back stack is trimmed and second holds the entry
     * that marks the cut point.
     */
    public SwitchTask(FragmentNavigator first, SelectableItem second, boolean flag) {
        this.kind = 13;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6: first holds the navigator and second holds the fragment whose cleared view model
     * ends the transitions.
     */
    public SwitchTask(SelectableItem item, FragmentNavigator navigator, CacheOptions options, Fragment fragment) {
        this.kind = 6;
        this.first = navigator;
        this.second = fragment;
    }

    /**
     * Returns a value for only some kinds: the executed call's result for 3 and 4, a File for 14,
     * a String or null for 11, and UnitValue.INSTANCE otherwise.
     */
    public final Object invoke() {
        int kind = this.kind;
        // index, streams and result are shared by all branches, but only kind 8 reads index and
        // streams; there a non-null result shows that streams were captured.
        int index = 0;
        Http2Stream[] streams = null;
        Object result = null;
        switch (kind) {
    // was: case 1:
            case 1:
                {
                    Fragment fragment = (ComicCacheFragment) this.first;
                    CacheSizeHolder holder = (CacheSizeHolder) this.second;
                    // The shared dialog gets its dismiss listener detached and the static
                    // reference dropped before the coroutine starts, so no later code finds it
                    // still open; the dialog is not dismissed here.
                    Dialog dialog = MhHelper.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    // The coroutine runs in the scope of the fragment's view lifecycle owner, so
                    // it is tied to the view rather than to the fragment object.
                    CoroutineLauncher.launch(ColorTableBuilder.lifecycleScope(fragment.getViewLifecycleOwner()), null, null, new SwitchCoroutine(fragment, holder, null, 14), 3);
                    return UnitValue.INSTANCE;
                }
    // was: case 2:
            case 2:
                {
                    // Same dialog reset as kind 1, but the coroutine runs in the scope passed as
                    // first instead of a fragment's lifecycle scope.
                    CoroutineScope2 scope = (CoroutineScope2) this.first;
                    DbTask task = (DbTask) this.second;
                    Dialog dialog = MhHelper.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    CoroutineLauncher.launch(scope, null, null, new MultiCaseCoroutine(task, null, 7), 3);
                    return UnitValue.INSTANCE;
                }
    // was: case 3:
            case 3:
                {
                    WebDavSession session = (WebDavSession) this.first;
                    StringWriter writer = (StringWriter) this.second;
                    HttpClient client = session.client;
                    ViewModelLazy builder = new ViewModelLazy(10);
                    HttpUrl url = session.url;
                    // getClass() on a null reference throws NullPointerException, so this line and
                    // the similar ones act as null checks before the value is used.
                    url.getClass();
                    builder.url = url;
                    RequestBody body = RequestBodies.EMPTY;
                    String s = writer.toString();
                    s.getClass();
                    // The PROPFIND body is the XML text collected in the writer, sent with
                    // WebDavSession.MEDIA_TYPE.
                    builder.method("PROPFIND", Intrinsics2.toRequestBody(s, WebDavSession.MEDIA_TYPE));
                    // Depth 1 asks the WebDAV server for the collection and its direct children
                    // only, not the whole tree.
                    builder.header("Depth", String.valueOf(1));
                    Request request = new Request(builder);
                    client.getClass();
                    // execute() is synchronous and blocks the calling thread until the response
                    // arrives or an IOException is thrown.
                    return new RealCall(client, request).execute();
                }
    // was: case 4:
            case 4:
                {
                    WebDavSession session = (WebDavSession) this.first;
                    Map map = (Map) this.second;
                    ViewModelLazy builder = new ViewModelLazy(10);
                    // DELETE is sent with an empty body; each entry in the map becomes a request
                    // header, so its keys and values must be Strings or the casts fail.
                    builder.method("DELETE", RequestBodies.EMPTY);
                    HttpUrl url = session.url;
                    url.getClass();
                    builder.url = url;
                    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        builder.header((String) entry.getKey(), (String) entry.getValue());
                    }
                    HttpClient client = session.client;
                    Request request = new Request(builder);
                    client.getClass();
                    return new RealCall(client, request).execute();
                }
    // was: case 5:
            case 5:
                {
                    DetailFragment fragment = (DetailFragment) this.first;
                    Activity activity = (ComicActivity) this.second;
                    // Read statistics are recorded through the fragment's view model before the
                    // activity closes.
                    ReaderViewModel.recordReadStats(fragment.getViewModel(), 29);
                    activity.finish();
                    return UnitValue.INSTANCE;
                }
    // was: case 6:
            case 6:
                {
                    FragmentNavigator navigator = (FragmentNavigator) this.first;
                    Fragment fragment = (Fragment) this.second;
                    // Every transition still in progress is completed because the fragment's view
                    // model is being cleared; the log line is written only when CacheOptions
                    // enables logging.
                    for (SelectableItem item : (Iterable<SelectableItem>) navigator.transitionsInProgress.stateFlow.getValue()) {
                        if (CacheOptions.isLoggingEnabled()) {
                            Log.v("FragmentNavigator",
                                    "Marking transition complete for entry " + item + " due to fragment " + fragment
                                            + " viewmodel being cleared");
                        }
                        navigator.markTransitionComplete(item);
                    }
                    return UnitValue.INSTANCE;
                }
    // was: case 7:
            case 7:
                {
                    Http2Connection connection = (Http2Connection) this.first;
                    Http2Stream stream = (Http2Stream) this.second;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Hands the new stream to the connection listener; if that throws
                        // IOException, the failure is logged and the stream is closed with
                        // PROTOCOL_ERROR, and any error from closing is ignored.
                        connection.listener.onStream(stream);
                    } catch (IOException e) {
                        Platform platform = Platform.INSTANCE;
                        Platform.INSTANCE.log(4, "Http2Connection.Listener failure for " + connection.hostname, e);
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            stream.close(ErrorCode.PROTOCOL_ERROR, e);
                        } catch (IOException e1) {
                        }
                    }
                    return UnitValue.INSTANCE;
                }
    // was: case 8:
            case 8:
                {
                    ConnectionHolder holder = (ConnectionHolder) this.first;
                    Settings incoming = (Settings) this.second;
                    ScanStats stats = new ScanStats(0);
                    Http2Connection connection = (Http2Connection) holder.connection;
                    long delta;
                    // The writer lock is taken before the connection lock, and the settings are
                    // written before the writer lock is released, so no other frame can be written
                    // between the merge and the outgoing settings acknowledgement.
                    synchronized (connection.writer) {
                        synchronized (connection) {
                            Settings peer = connection.peerSettings;
                            Settings merged = new Settings();
                            peer.getClass();
                            // Settings hold 10 slots, and bit i of mask marks slot i as set. Peer
                            // values are copied first and incoming values second, so an incoming
                            // value replaces the peer's value for the same slot.
                            for (int i = 0; i < 10; i++) {
                                if ((1 << i & peer.mask) != 0) {
                                    merged.set(i, peer.values[i]);
                                }
                            }
                            for (int i = 0; i < 10; i++) {
                                if ((1 << i & incoming.mask) != 0) {
                                    merged.set(i, incoming.values[i]);
                                }
                            }
                            stats.settings = merged;
                            // Worked example: peer initial window 65535 and incoming 131072 give a
                            // delta of 65537; every stream open at this moment then grows its
                            // window by 65537.
                            delta = (long) merged.initialWindowSize() - peer.initialWindowSize();
                            if (delta != 0L && !connection.streams.isEmpty()) {
                                // Streams are copied into an array while the connection lock is
                                // held, so the window update later works on a fixed list.
                                streams = (Http2Stream[])connection.streams.values().toArray(new Http2Stream[0]);
                                result = streams;
                            }
                            Settings updated = (Settings) stats.settings;
                            updated.getClass();
                            connection.peerSettings = updated;
                            // The listener learns of the new settings through a kind-9 task on the
                            // connection's executor, not on this thread.
                            TaskRunner.schedule(connection.executor, connection.hostname + " onSettings", new SwitchTask(connection, 9, stats));
                        }
                        try {
                            connection.writer.applySettings((Settings) stats.settings);
                        } catch (IOException e) {
                            ErrorCode code = ErrorCode.PROTOCOL_ERROR;
                            // If writing the settings fails, the whole connection is closed with
                            // PROTOCOL_ERROR.
                            connection.close(code, code, e);
                        }
                    }
                    if (result != null) {
                        int length = streams.length;
                        while (index < length) {
                            Http2Stream stream = streams[index];
                            // Windows are adjusted under each stream's own lock after the
                            // connection locks are released; only a growing window wakes threads
                            // waiting to write, while a shrinking one is applied without
                            // notifyAll.
                            synchronized (stream) {
                                stream.windowSize += delta;
                                if (delta > 0L) {
                                    stream.notifyAll();
                                }
                            }
                            ++index;
                        }
                    }
                    return UnitValue.INSTANCE;
                }
    // was: case 9:
            case 9:
                {
                    Http2Connection connection = (Http2Connection) this.first;
                    ScanStats stats = (ScanStats) this.second;
                    // Passes the merged settings stored in stats to the listener.
                    connection.listener.onSettings(connection, (Settings) stats.settings);
                    return UnitValue.INSTANCE;
                }
    // was: case 10:
            case 10:
                {
                    Callback callback = (Callback) this.first;
                    ArrayList items = ((MultiSelectAdapter) this.second).items;
                    ArrayList list = new ArrayList<>();
                    // Keeps checked items in adapter order; if none are checked, the callback
                    // still runs with an empty list.
                    for (Object o1 : items) {
                        Object o2;
                        Object o3 = o2 = o1;
                        if (((SelectableItem2) o2).checked) {
                            list.add(o3);
                        }
                    }
                    callback.invoke(list);
                    return UnitValue.INSTANCE;
                }
    // was: case 11:
            case 11:
                {
                    MHBaseImageBean bean = (MHBaseImageBean) this.first;
                    AppConfig2 config = (AppConfig2) this.second;
                    // Only a PdfFileBean gets a load-size suffix; any other bean, or a missing
                    // ImageSettings match, returns null.
                    if (bean instanceof PdfFileBean) {
                        ImageSettings settings = BitmapIoUtils.findImageSettings(config.imageSettings);
                        if(settings != null) result = SqlRunner.appendSuffix(settings.loadSizeType, "-loadSizeType=");
                    }
                    return result;
                }
    // was: case 12:
            case 12:
                {
                    MainActivity activity = (MainActivity) this.first;
                    MainDrawerViewModel viewModel = (MainDrawerViewModel) this.second;
                    int mode = MainActivity.DEFAULT_MODE;
                    WarehouseItem item = viewModel.getCurrentTab();
                    LinkedHashSet pendingSet = SetUtil.pendingIds;
                    item.getClass();
                    // The current tab's id goes into the shared pending set only when its policy
                    // check passes; the home screen refreshes in both cases.
                    if (item.policy.check()) {
                        SetUtil.pendingIds.add(item.id);
                    }
                    MainActivity.refreshHome(activity);
                    return UnitValue.INSTANCE;
                }
    // was: case 13:
            case 13:
                {
                    FragmentNavigator navigator = (FragmentNavigator) this.first;
                    SelectableItem item = (SelectableItem) this.second;
                    // The back stack is replaced while navigator.lock is held, so no other update
                    // under that lock can interleave.
                    synchronized (navigator.lock) {
                        SharedFlowSource source = navigator.backStack;
                        Iterable value = (Iterable) source.getValue();
                        ArrayList list = new ArrayList<>();
                        // Keeps the entries before the first one equal to item and drops that
                        // entry and all after it. Example: [A, B, C, D] with item C becomes [A,
                        // B]; if item is absent, the whole stack is kept.
                        for (Object o1 : value) {
                            Object o2;
                            Object o3 = o2 = o1;
                            if (Intrinsics2.areEqual((SelectableItem) o2, item)) {
                                break;
                            }
                            list.add(o3);
                        }
                        source.getClass();
                        source.update(null, list);
                    }
                    return UnitValue.INSTANCE;
                }
    // was: case 14:
            case 14:
                {
                    Context context = (Context) this.first;
                    String s = ((PreferenceName) this.second).name.concat(".preferences_pb");
                    // Example: a preference name "settings" resolves to
                    // <filesDir>/datastore/settings.preferences_pb under the application context.
                    return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(s));
                }
    // was: case 16:
            case 16:
                {
                    Fragment fragment = (SearchFragment) this.first;
                    FragmentSearchBinding binding = (FragmentSearchBinding) this.second;
                    // Same dialog reset and view-lifecycle launch as kind 1, with the fragment and
                    // its binding passed to the coroutine.
                    Dialog dialog = MhHelper.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    CoroutineLauncher.launch(ColorTableBuilder.lifecycleScope(fragment.getViewLifecycleOwner()), null, null, new MultiStepCoroutine(fragment, binding, null, 15), 3);
                    return UnitValue.INSTANCE;
                }
    // was: case 17:
            case 17:
                {
                    ItemWithTabAlt item = (ItemWithTabAlt) this.first;
                    TabListFragment fragment = (TabListFragment) this.second;
                    Integer actionId = item.actionId;
                    WarehouseItem warehouse = item.warehouse;
                    int modeFirst = fragment.modeFirst;
                    // The action id is tested against modeFirst, modeSecond, modeThird and
                    // modeFourth in that order, and only the first match acts. A null action id,
                    // or one that matches none of them, does nothing.
                    if (actionId == null || actionId.intValue() != modeFirst) {
                        int modeSecond = fragment.modeSecond;
                        if (actionId == null || actionId.intValue() != modeSecond) {
                            int modeThird = fragment.modeThird;
                            if (actionId == null || actionId.intValue() != modeThird) {
                                int modeFourth = fragment.modeFourth;
                                if (actionId != null && actionId.intValue() == modeFourth) {
                                    fragment.navigateToHideTab(warehouse);
                                }
                            } else {
                                fragment.renameTab(warehouse);
                            }
                        } else {
                            CoroutineLauncher.launch(ColorTableBuilder.lifecycleScope(fragment.getViewLifecycleOwner()), null, null, new MultiStepCoroutine(warehouse, fragment, null, 19), 3);
                        }
                    } else {
                        int requestCode = ManageComicActivity.E;
                        Context context = fragment.requireActivity();
                        TargetType targetType = TargetType.TAB;
                        String title = warehouse.title;
                        long id = warehouse.id;
                        // A null tab title throws here, before the request or the intent is built.
                        title.getClass();
                        ManageAction action = ManageAction.PREVIEW;
                        ManageRequest request = new ManageRequest(targetType, action, title, id);
                        Intent intent = new Intent();
                        intent.setClass(context, ManageComicActivity.class);
                        // The target activity receives a preview request for this tab under the
                        // "request_bean" key.
                        intent.putExtra("request_bean", request);
                        context.startActivity(intent);
                    }
                    return UnitValue.INSTANCE;
                }
    // was: default:
            default:
                {
                    // Every kind without its own case lands here and must carry a TagListFragment
                    // and an MHTag.
                    TagListFragment fragment = (TagListFragment) this.first;
                    MHTag tag = (MHTag) this.second;
                    Dialog dialog = MhHelper.dialog;
                    if(dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    // After the dialog reset, tag removal runs in the fragment's view lifecycle
                    // scope.
                    CoroutineLauncher.launch(ColorTableBuilder.lifecycleScope(fragment.getViewLifecycleOwner()), null, null, new RemoveTagsCoroutine(fragment, tag, null), 3);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
