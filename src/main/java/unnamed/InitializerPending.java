/*
 * Runs one case of a switch chosen by kind, casting payload to the type that case expects and
 * returning what the case builds or reads. Two cases inflate a sheet layout and insist on its
 * required views, one attaches a navigation host to a new controller and restores its saved back
 * stack and graph, and one builds file-system roots from class path directories and from the
 * central directory of each jar found on the class path. Others keep only the successful property
 * lists of a multi-status response, map the host activity to a search mode, or clear a shared
 * dialog before starting work. Any Throwable raised inside a case leaves invoke as a
 * RuntimeException, and a kind with no case returns null.
 */
package unnamed;

/*
 * InitializerPending: cases 0 to 21 of Initializer.invoke moved verbatim out of it (left out of the
 * build, listed in build/excluded.txt). No file constructs these kinds (the only caller,
 * WebDavClickListener, builds kind 22, which runs the default case, the WebDAV wizard's confirm):
 * they name classes not in the build or obfuscated library names (SearchFragment2's sheet binding,
 * Room's statements, the settings list, WarehouseCacheFragment's dialog...). Until they return,
 * these kinds throw in Initializer.invoke. Each case goes back into the switch of invoke, before
 * the default case, when its classes land.
 */

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.PassthroughConnectionPool;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.activity.SearchComicActivity;
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity;
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity;
import com.zenrevo.mh_ark.ui.fragment.SearchFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.WarehouseCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Pairs the kind that picks a case of invoke with the payload that case casts; a payload of the
 * wrong type for its kind fails the cast and is wrapped like any other error.
 */
final class InitializerPending {
    public final int kind = 0;
    public final Object payload = null;

    // was: cases of Initializer.invoke
    public final Object invoke() {
        // The whole switch sits in one try because invoke declares no exceptions, while the cases
        // can raise checked ones: IOException from the jar reads, the exception of url.toURI, and
        // the plain Exception of the activity check.
        try {
            int kind = this.kind;
            Object arg = payload;
            switch (kind) {
                case 0:
                    return ((ComicCover) arg).value;
                case 1: {
                    // Builds the search sheet's binding from R.layout.bottom_sheet_search inflated
                    // with no parent. Each view is looked up only after id is set to its R.id, so
                    // when a lookup returns null, id still names the first missing view; for
                    // example a missing search_bottom_et leaves id at R.id.search_bottom_et.
                    SearchFragment2 searchFragment = (SearchFragment2) (arg);
                    LayoutInflater layoutInflater = searchFragment.n();
                    View rootView = layoutInflater.inflate(R.layout.bottom_sheet_search, null, false);
                    int id = R.id.app_bar_ly;
                    AppBarLayout appBarLayout = (AppBarLayout) oh3.b(rootView, id);
                    // app_bar_ly and search_bottom_line_v must exist for the binding to be built,
                    // even though SearchBinding is given only the root, the edit text, the list
                    // and the toolbar.
                    if (appBarLayout != null) {
                        id = R.id.search_bottom_et;
                        TextInputEditText searchBottomEt = (TextInputEditText) oh3.b(rootView, id);
                        if (searchBottomEt != null) {
                            id = R.id.search_bottom_line_v;
                            MaterialDivider searchBottomLineV = (MaterialDivider) oh3.b(rootView, id);
                            if (searchBottomLineV != null) {
                                id = R.id.search_bottom_list_v;
                                RecyclerView searchBottomListV = (RecyclerView) oh3.b(rootView, id);
                                if (searchBottomListV != null) {
                                    id = R.id.tool_bar;
                                    MaterialToolbar toolBar = (MaterialToolbar) oh3.b(rootView, id);
                                    if (toolBar != null) {
                                        return new SearchBinding((ConstraintLayout) rootView, searchBottomEt, searchBottomListV, toolBar);
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some lookup returned null; the resource name of that id
                    // goes into the report and the case returns null instead of a binding.
                    String missingId = rootView.getResources().getResourceName(id);
                    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
                    return null;
                }
                case 2:
                    // A directory yields a new empty list and anything else yields null, so the
                    // caller tells the two apart by null alone.
                    return ((FileHolder) (arg)).file.isDir() ? new ArrayList<>() : null;

                case 3: {
                    // Same required-view pattern for R.layout.bottom_sheet_manage_tag: seven views
                    // must be present, and btn_group, list_ly and title_tv are checked for
                    // presence without being passed to ManageTagsBinding.
                    TagManageBottomSheet bottomSheet = (TagManageBottomSheet) (arg);
                    LayoutInflater layoutInflater = bottomSheet.n();
                    View rootView = layoutInflater.inflate(R.layout.bottom_sheet_manage_tag, null, false);
                    int id = R.id.add_tag_btn;
                    MaterialButton addTagBtn = (MaterialButton) oh3.b(rootView, id);
                    if (addTagBtn != null) {
                        id = R.id.btn_group;
                        MaterialButtonGroup btnGroup = (MaterialButtonGroup) oh3.b(rootView, id);
                        if (btnGroup != null) {
                            id = R.id.list_ly;
                            MaterialCardView listLy = (MaterialCardView) oh3.b(rootView, id);
                            if (listLy != null) {
                                id = R.id.list_v;
                                RecyclerView listV = (RecyclerView) oh3.b(rootView, id);
                                if (listV != null) {
                                    id = R.id.select_btn;
                                    MaterialButton selectBtn = (MaterialButton) oh3.b(rootView, id);
                                    if (selectBtn != null) {
                                        id = R.id.title_tv;
                                        MaterialTextView titleTv = (MaterialTextView) oh3.b(rootView, id);
                                        if (titleTv != null) {
                                            id = R.id.tool_bar;
                                            MaterialToolbar toolBar = (MaterialToolbar) oh3.b(rootView, id);
                                            if (toolBar != null) {
                                                return new ManageTagsBinding((ConstraintLayout) rootView, addTagBtn, listV, selectBtn, toolBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String missingId = rootView.getResources().getResourceName(id);
                    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
                    return null;
                }
                case 4: {
                    l62 flowHolder = (l62) (arg);
                    fl0 errorFlow = (fl0) ((m02) flowHolder.b.b).c;
                    // Takes the item jt.r0 returns for errorFlow.b() and hands it back only when
                    // it is an id2 whose a equals xc1.REFRESH; any other item, including null,
                    // gives null.
                    md2 errorItem = (md2) jt.r0(errorFlow.b());
                    if (errorItem instanceof id2) {
                        id2 refreshError = (id2) (errorItem);
                        if (refreshError.a == xc1.REFRESH) {
                            return refreshError;
                        }
                    }
                    return null;
                }
                case 5:
                    return new a82((String) arg, null, null);
                case 6: {
                    // Creates the controller for this host fragment, moves the lifecycle observer
                    // to it, checks the view model store, adds two navigators, restores saved
                    // controller state and finally sets the graph. The order matters: the store
                    // check refuses to run once the back stack has entries.
                    NavHostFragment navHostFragment = (NavHostFragment) (arg);
                    Context context = navHostFragment.m();
                    // Without a context nothing is built; f.s is handed the attach message and the
                    // case returns null.
                    if (context != null) {
                        h82 navController = new h82(context);
                        u72 navState = navController.b;
                        yp0 lifecycleObserver = navState.q;
                        n92 navigatorProvider = navState.r;
                        wa1 oldOwner = navState.m;
                        // The observer moves only when the owner changes: it is taken off the old
                        // owner's h() before being added to this fragment's O, so it is not left
                        // registered on the old owner.
                        if (navHostFragment != oldOwner) {
                            if (oldOwner != null) {
                                a1 oldLifecycle = oldOwner.h();
                                if (oldLifecycle != null) {
                                    oldLifecycle.q0(lifecycleObserver);
                                }
                            }
                            navState.m = navHostFragment;
                            navHostFragment.O.k0(lifecycleObserver);
                        }

                        // The view model held under
                        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus v72's key is
                        // compared with navState.n, and a different one replaces it only while the
                        // back stack is still empty.
                        xi3 viewModelStore = navHostFragment.g();
                        v72 currentViewModel = navState.n;
                        fy0 defaultFactory = w72.a;
                        e20 creationExtras = e20.b;
                        d0 vmProvider = new d0(viewModelStore, defaultFactory, creationExtras);

                        es2 reflection = ds2.a;
                        r41 viewModelClass = reflection.b(v72.class);
                        String key = viewModelClass.a();
                        if (key != null) {
                            if (!jz0.e(currentViewModel, (v72) vmProvider.E(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key)))) {
                                // Replacing the store after entries exist on navState.f_2 is
                                // refused with the setGraph message, and the case returns null.
                                if (!navState.f_2.isEmpty()) {
                                    f.s("ViewModelStore should be set before setGraph call");
                                    return null;
                                }

                                d0 newVmProvider = new d0(viewModelStore, defaultFactory, creationExtras);
                                r41 newViewModelClass = reflection.b(v72.class);
                                String newKey = newViewModelClass.a();
                                if (newKey == null) {
                                    f.i("Local and anonymous classes can not be ViewModels");
                                    return null;
                                }
                                navState.n = (v72) newVmProvider.E(newViewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(newKey));
                            }

                            // Both navigators are built on navHostFragment.S() and its l();
                            // Objects.requireNonNull turns a null l() into a NullPointerException
                            // before either is added.
                            navigatorProvider.a(new u90(navHostFragment.S(), Objects.requireNonNull(navHostFragment.l())));
                            int containerId = navHostFragment.w;
                            // A container id of 0 or -1 falls back to
                            // R.id.nav_host_fragment_container; for example w = -1 gives that R.id
                            // value, while w = 42 keeps 42.
                            if (containerId == 0 || containerId == -1) {
                                containerId = R.id.nav_host_fragment_container;
                            }
                            navigatorProvider.a(new aq0(navHostFragment.S(), Objects.requireNonNull(navHostFragment.l()), containerId));
                            // Saved controller state is restored only when a Bundle exists under
                            // this key, so a first start skips the whole restore block and keeps
                            // the controller's defaults.
                            Bundle navControllerSavedState = ((wz0) navHostFragment.S.c).i0("android-support-nav:fragment:navControllerState");
                            if (navControllerSavedState != null) {
                                navControllerSavedState.setClassLoader(context.getClassLoader());
                                LinkedHashMap backStackStates = navState.l;
                                Bundle navigatorState;
                                if (navControllerSavedState.containsKey("android-support-nav:controller:navigatorState")) {
                                    navigatorState = navControllerSavedState.getBundle("android-support-nav:controller:navigatorState");
                                    // A navigatorState key that is present but holds no Bundle is
                                    // not accepted: after xj.x is called, throw null raises a
                                    // NullPointerException, which the outer catch wraps.
                                    if (navigatorState == null) {
                                        xj.x("android-support-nav:controller:navigatorState");
                                        throw null;
                                    }
                                } else {
                                    navigatorState = null;
                                }

                                navState.d = navigatorState;
                                navState.e = navControllerSavedState.containsKey("android-support-nav:controller:backStack")
                                        ? (Bundle[]) oo3.N(navControllerSavedState, "android-support-nav:controller:backStack").toArray(new Bundle[0])
                                        : null;
                                // The map is emptied before refilling so back stack states from an
                                // earlier restore do not mix with the saved ones.
                                backStackStates.clear();
                                // Destination ids and back stack ids are restored only when both
                                // are saved. They pair by position, so the string list must be at
                                // least as long as the id array or get throws; an entry equal to
                                // "" is stored as null.
                                if (navControllerSavedState.containsKey("android-support-nav:controller:backStackDestIds") && navControllerSavedState.containsKey("android-support-nav:controller:backStackIds")) {
                                    int[] ids = navControllerSavedState.getIntArray("android-support-nav:controller:backStackDestIds");
                                    if (ids == null) {
                                        xj.x("android-support-nav:controller:backStackDestIds");
                                        throw null;
                                    }

                                    List strings = navControllerSavedState.getStringArrayList("android-support-nav:controller:backStackIds");
                                    if (strings == null) {
                                        xj.x("android-support-nav:controller:backStackIds");
                                        throw null;
                                    }

                                    int index = 0;
                                    for (int destId : ids) {
                                        String backStackId = !jz0.e(strings.get(index), "")
                                                ? (String) strings.get(index)
                                                : null;
                                        navState.k.put(destId, backStackId);
                                        index++;
                                    }
                                }
                                if (navControllerSavedState.containsKey("android-support-nav:controller:backStackStates")) {
                                    List stringList = navControllerSavedState.getStringArrayList("android-support-nav:controller:backStackStates");
                                    if (stringList == null) {
                                        xj.x("android-support-nav:controller:backStackStates");
                                        throw null;
                                    }

                                    // Each listed id that has its own "backStackStates:" key
                                    // becomes a wb deque of n72 entries in saved order; ids
                                    // without that key are skipped.
                                    for (Object s : stringList) {
                                        String id = (String) s;
                                        if (navControllerSavedState.containsKey("android-support-nav:controller:backStackStates:" + id)) {
                                            List states = oo3.N(navControllerSavedState, "android-support-nav:controller:backStackStates:" + id);
                                            wb deque = new wb(states.size());
                                            for (Object state : states) {
                                                deque.addLast(new n72((Bundle) state));
                                            }
                                            backStackStates.put(id, deque);
                                        }
                                    }
                                }
                                boolean deepLinkHandled = navControllerSavedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                                Boolean value2;
                                // The flag is read twice with opposite defaults: false from the
                                // first read and true from the second means the key is absent, so
                                // value2 is null. A stored value gives value2 equal to it, and
                                // null then becomes false, so e ends as the stored flag or false.
                                if (!deepLinkHandled && navControllerSavedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                    value2 = null;
                                } else {
                                    value2 = deepLinkHandled;
                                }

                                navController.e = value2 != null ? value2 : false;
                            }

                            ((wz0) navHostFragment.S.c).N0("android-support-nav:fragment:navControllerState", new SavedStateSaver(3, navController));

                            // After the saver for the controller state is registered, a saved
                            // graph id, when present, overrides Z before the graph id saver is
                            // registered in turn.
                            BaseBundle graphIdSavedState = ((wz0) navHostFragment.S.c).i0("android-support-nav:fragment:graphId");
                            if (graphIdSavedState != null) {
                                navHostFragment.Z = graphIdSavedState.getInt("android-support-nav:fragment:graphId");
                            }

                            ((wz0) navHostFragment.S.c).N0("android-support-nav:fragment:graphId", new SavedStateSaver(4, navHostFragment));
                            // A non-zero Z is inflated and set with no start arguments. Otherwise
                            // the fragment arguments supply graphId and startDestinationArgs, and
                            // a zero there sets no graph; for example Z = 0 with no arguments
                            // returns the controller without a graph.
                            int graphId = navHostFragment.Z;
                            m83 inflaterLazy = navController.h;

                            if (graphId != 0) {
                                navState.o(((i82) inflaterLazy.getValue()).b(graphId), null);
                            } else {
                                int intValue = 0;
                                Bundle startDestinationArgs = null;
                                Bundle args = navHostFragment.f_2;
                                if (args != null) {
                                    intValue = args.getInt("android-support-nav:fragment:graphId");
                                }

                                if (args != null) {
                                    startDestinationArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs");
                                }

                                if (intValue != 0) {
                                    navState.o(((i82) inflaterLazy.getValue()).b(intValue), startDestinationArgs);
                                }
                            }

                            return navController;
                        }

                        // Reached when v72's key is null, before any navigator was added.
                        f.i("Local and anonymous classes can not be ViewModels");
                        return null;
                    }

                    f.s("NavController cannot be created before the fragment is attached");
                    return null;
                }
                case 7:
                    ((wc) arg).l.n(af3.a);
                    return af3.a;
                case 8:
                    return PassthroughConnectionPool.a((PassthroughConnectionPool) (arg));
                case 9: {
                    // The file comes from invoking the SwitchTask. Only a name whose extension, as
                    // b63.Q0 takes it with "" as default, equals "preferences_pb" passes, and its
                    // absolute file is returned; any other name leads to f.k with the message and
                    // null.
                    final File file = ((File) ((SwitchTask) arg).invoke());
                    String name = file.getName();
                    final String extension = b63.Q0('.', name, "");

                    File absoluteFile;
                    if (extension.equals("preferences_pb")) {
                        absoluteFile = file.getAbsoluteFile();
                        return absoluteFile;
                    }

                    f.k("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
                    return null;
                }
                case 10: {
                    final ht2 resourceFileSystem = (ht2) (arg);
                    // Builds roots from the class loader's resources: one per "file" directory
                    // URL, then one per jar reached through a manifest URL, each jar read as a
                    // zip.
                    final ClassLoader loader = resourceFileSystem.b;
                    final nj0 systemFileSystem = resourceFileSystem.c;

                    // Plain directories on the class path.
                    Enumeration<URL> classResources = loader.getResources("");
                    ArrayList roots = new ArrayList<>();
                    for (URL url : Collections.list(classResources)) {
                        ff2 root;
                        // Only "file" URLs become roots; any other protocol gives null and the URL
                        // is dropped.
                        if (!jz0.e(url.getProtocol(), "file")) {
                            root = null;
                        } else {
                            qf2 path = cr0.p(new File(url.toURI()));
                            root = new ff2(systemFileSystem, path);
                        }
                        if (root != null) {
                            roots.add(root);
                        }
                    }

                    // Jar files on the class path, found through their manifests.
                    Enumeration<URL> manifests = loader.getResources("META-INF/MANIFEST.MF");
                    ArrayList jarRoots = new ArrayList<>();
                    for (URL url : Collections.list(manifests)) {
                        String urlString = url.toString();
                        ff2 jarRoot = null;
                        // Only manifests inside "jar:file:" URLs are read. substring(4,
                        // suffixStart) drops the leading "jar:", so the URI handed to File starts
                        // at "file:" and ends just before suffixStart.
                        if (i63.r0(urlString, "jar:file:", false)) {
                            int suffixStart = b63.E0(6, urlString, "!");
                            if (suffixStart != -1) {
                                qf2 jarPath = cr0.p(new File(URI.create(urlString.substring(4, suffixStart))));
                                b31 fileHandle = systemFileSystem.x(jarPath);
                                lo3 zipFileSystem;
                                try {
                                    long size = fileHandle.size();
                                    // The backward scan starts 22 bytes before the end; a file of
                                    // 21 bytes gives -1 and is rejected at once.
                                    long scanOffset = size - 22L;
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.size());
                                    }
                                    // The scan window is bounded below. For a 1000-byte file it
                                    // runs from offset 978 down to max(1000 - 65558, 0) = 0; for a
                                    // 100000-byte file the last offset tried is 34442.
                                    long stopOffset = Math.max(size - 65558L, 0L);
                                    ff0 record = null;
                                    int commentByteCount = 0;

                                    // Scan backwards for the end of central directory record.
                                    while (true) {
                                        go2 source = new go2(fileHandle.d(scanOffset));
                                        boolean found;
                                        try {
                                            found = source.g() == 101010256;
                                            if (found) {
                                                // Each 16-bit field is masked with 0xffff so it is
                                                // read unsigned; a stored 0xffff becomes 65535
                                                // rather than -1.
                                                int diskNumber = source.i() & 0xffff;
                                                int diskWithCentralDir = source.i() & 0xffff;
                                                long entryCount = source.i() & 0xffff;
                                                long totalEntryCount = source.i() & 0xffff;
                                                // The two entry counts must agree and both disk
                                                // numbers must be 0, otherwise the file is rejected
                                                // as spanned.
                                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                source.skip(4L);
                                                // The 32-bit offset is widened with 0xffffffffL, so
                                                // an int read as -2 becomes 4294967294 instead of a
                                                // negative offset.
                                                long centralDirectoryOffset = source.g() & 0xffffffffL;
                                                commentByteCount = source.i() & 0xffff;
                                                record = new ff0(commentByteCount, entryCount, centralDirectoryOffset);
                                                source.t(commentByteCount);
                                            }
                                        } catch (Throwable t) {
                                            source.close();
                                            throw t;
                                        }
                                        source.close();
                                        if (found) {
                                            break;
                                        }
                                        // Each miss moves one byte back. The loop ends only by
                                        // break after a match or by a throw, so record is always
                                        // set once the loop is passed.
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }

                                    // Zip64 end of central directory locator, if present.
                                    long locatorOffset = scanOffset - 20L;
                                    // A second record is looked for 20 bytes before the first
                                    // match, only when that offset is above 0; without that
                                    // signature the first record stands.
                                    if (locatorOffset > 0L) {
                                        go2 locatorSource = new go2(fileHandle.d(locatorOffset));
                                        try {
                                            // When the signature matches, the following int must
                                            // be 1 and the disk number 0, or the file is rejected
                                            // as spanned.
                                            if (locatorSource.g() == 117853008) {
                                                int diskWithZip64Record = locatorSource.g();
                                                long zip64RecordOffset = locatorSource.h();
                                                if (locatorSource.g() != 1 || diskWithZip64Record != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                go2 zip64Source = new go2(fileHandle.d(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Source.g();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + jg3.c(101075792) + " but was "
                                                                + jg3.c(signature));
                                                    }
                                                    // The entry count is read twice and both reads must
                                                    // agree, with both disk numbers 0, before the 64-bit
                                                    // offset is taken.
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.g();
                                                    int diskWithCentralDir = zip64Source.g();
                                                    long entryCount = zip64Source.h();
                                                    if (entryCount != zip64Source.h() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    zip64Source.skip(8L);
                                                    long centralDirectoryOffset = zip64Source.h();
                                                    // The 64-bit count and offset replace the first
                                                    // record, which keeps commentByteCount from the
                                                    // first read.
                                                    record = new ff0(commentByteCount, entryCount, centralDirectoryOffset);
                                                } catch (Throwable t) {
                                                    // A failure while closing is handed with the
                                                    // original Throwable to ki1.c, and the original is
                                                    // rethrown, so the first error is the one that
                                                    // leaves.
                                                    try {
                                                        zip64Source.close();
                                                    } catch (Throwable t2) {
                                                        ki1.c(t, t2);
                                                    }
                                                    throw t;
                                                }
                                                zip64Source.close();
                                            }
                                        } catch (Throwable t) {
                                            try {
                                                locatorSource.close();
                                            } catch (Throwable t2) {
                                                ki1.c(t, t2);
                                            }
                                            throw t;
                                        }
                                        locatorSource.close();
                                    }

                                    // Read the central directory entries.
                                    ArrayList entries = new ArrayList<>();
                                    // Entries are read one after another from record.b, entryCount
                                    // times; a short central directory fails inside jg3.d and is
                                    // wrapped by the outer catch.
                                    go2 centralDirectorySource = new go2(fileHandle.d(record.b));
                                    try {
                                        long entryCount = record.a;
                                        for (long index = 0L; index < entryCount; index++) {
                                            ko3 entry = jg3.d(centralDirectorySource);
                                            // An entry whose h is not below record.b is rejected
                                            // as a bad zip; only entries for which cr0.b(entry.a)
                                            // holds are kept.
                                            if (entry.h >= record.b) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            if (cr0.b(entry.a)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable t) {
                                        try {
                                            centralDirectorySource.close();
                                        } catch (Throwable t2) {
                                            ki1.c(t, t2);
                                        }
                                        throw t;
                                    }
                                    centralDirectorySource.close();
                                    // The kept entries are turned into a map by jg3.a, and lo3 is
                                    // built over jarPath with the system file system and that map.
                                    LinkedHashMap index = jg3.a(entries);
                                    zipFileSystem = new lo3(jarPath, systemFileSystem, index);
                                } catch (Throwable t) {
                                    if (fileHandle != null) {
                                        try {
                                            fileHandle.close();
                                        } catch (Throwable t2) {
                                            ki1.c(t, t2);
                                        }
                                    }
                                    throw t;
                                }
                                // On success the file handle is closed and a failure there is
                                // ignored; on any earlier failure it is closed in the catch and
                                // the original error rethrown.
                                try {
                                    fileHandle.close();
                                } catch (Throwable ignored) {
                                }
                                // Each jar root is the lo3 instance paired with ht2.e_3.
                                jarRoot = new ff2(zipFileSystem, ht2.e_3);
                            }
                        }
                        if (jarRoot != null) {
                            jarRoots.add(jarRoot);
                        }
                    }

                    // Directory roots and jar roots are passed to jt.C0, which gives the case its
                    // result.
                    return jt.C0(roots, jarRoots);
                }
                case 11: {
                    tt2 response = (tt2) (arg);
                    m02 status = response.c;
                    Object result;
                    // A response status outside 200 to 299 gives ge0.a; for example 404 / 100 = 4
                    // fails, while 207 / 100 = 2 passes. A null status is treated as success.
                    if (status != null && status.b / 100 != 2) {
                        result = ge0.a;
                    } else {
                        ArrayList propstats = response.d;
                        ArrayList successful = new ArrayList<>();
                        for (Object propstat : propstats) {
                            // Keeps each propstat whose own status is 2xx; a response of 200 with
                            // one 200 and one 403 propstat keeps only the first.
                            if (((fi2) propstat).b.b / 100 == 2) {
                                successful.add(propstat);
                            }
                        }
                        // The kept propstats' property lists are joined into one flat list by
                        // jt.i0; no successful propstat gives an empty list.
                        ArrayList propertyLists = new ArrayList<>(lt.c0(successful, 10));
                        for (fi2 propstat : (ArrayList<fi2>) successful) {
                            propertyLists.add(propstat.a);
                        }
                        ArrayList properties = new ArrayList<>();
                        for (Iterable list : (ArrayList<Iterable>) propertyLists) {
                            jt.i0(properties, list);
                        }
                        result = properties;
                    }
                    return result;
                }
                case 12:
                    return RoomDatabase.d((Runnable) (arg));
                case 13:
                    return RoomDatabase.b((Callable) (arg));
                case 14:
                    return xj.v((yi3) (arg));
                case 15: {
                    // Registers a new OnBackCallback of kind 0, bound to this holder, through
                    // holder.h().
                    wa1 holder = (FragmentHolder) (arg);
                    holder.h().k0(new OnBackCallback(0, holder));
                    return af3.a;
                }
                case 16: {
                    SearchFragment this_ = (SearchFragment) (arg);
                    m8 activity = this_.k();
                    // The host activity picks the mode, tested in order MainActivity,
                    // SearchComicActivity, ManageComicActivity; any other activity, or none,
                    // raises the plain Exception, which leaves invoke as a RuntimeException.
                    if (activity instanceof MainActivity) {
                        return SearchMode2.MAIN;
                    } else if (activity instanceof SearchComicActivity) {
                        return SearchMode2.SEARCH;
                    } else if (activity instanceof ManageComicActivity) {
                        return SearchMode2.MANAGE;
                    } else {
                        throw new Exception("activity type error");
                    }
                }
                case 17: {
                    SearchListViewModel vx = ((SearchListViewModel) (arg));
                    // The loader takes searchData's value as it stands at this call, together with
                    // the model's coroutineScope; a later change to searchData does not reach this
                    // loader.
                    return new DataSourceLoader((SearchData) vx.searchData.getValue(), vx.coroutineScope);
                }
                case 18:
                    // Returns the payload unchanged.
                    return arg;
                case 19: {
                    SettingActivity locate = (SettingActivity) (arg);
                    SettingsPanel settingsPanel = (SettingsPanel) locate.getBinding();
                    return BitmapIoUtils.load(settingsPanel.content);
                }
                case 20:
                    return SharedSQLiteStatement.a((SharedSQLiteStatement) (arg));
                case 21: {
                    WarehouseCacheFragment holder8 = ((WarehouseCacheFragment) (arg));
                    // The dismiss listener is removed before the shared reference is cleared, so
                    // that dismissing the old dialog later does not run its listener against a
                    // cleared DialogHolder.
                    Dialog dialog = DialogHolder.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                    }

                    DialogHolder.dialog = null;

                    // Hands a MultiCaseCoroutine of kind 18 for this fragment, together with
                    // vr1.x(holder8.s()), to qe3.U; the case returns af3.a without waiting for it.
                    qe3.U(vr1.x(holder8.s()), null, null, new MultiCaseCoroutine(holder8, null, 18), 3);

                    return af3.a;
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable, including a NullPointerException from throw null and the checked
            // exceptions of the jar reads, leaves as a RuntimeException with the original as its
            // cause.
            throw new RuntimeException(thrown);
        }
        // Reached only by a kind with no case in the switch.
        return null;
    }
}
