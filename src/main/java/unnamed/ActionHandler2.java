/*
 * Routes two-argument callbacks to the behaviour picked by kind: taps on about-menu rows, license
 * rows and file rows, a visitor over archive entries, and a collector of checked and unchecked
 * values. Each instance holds two context objects, first and second, whose types depend on kind
 * and are cast inside invoke. The caller passes the other two values on each call. The about-menu
 * branch builds a license list whose adapter gets a new instance of kind 1, so taps on those rows
 * come back through this same class. UI branches return Unit, while the archive branch and the
 * default branch return Booleans.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.about.AboutFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.libarchive.Archive;
import me.zhanghai.android.libarchive.ArchiveEntry;

public final class ActionHandler2 implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke; any value without its own case runs the default collector
     * branch.
     */
    public final int kind;
    /**
     * Context objects for the branch; each case casts them to its own types, so a kind paired with
     * the wrong objects fails with ClassCastException on the first call.
     */
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, kind, second, which differs from the field order.
     */
    public ActionHandler2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        List list = null;
        Slider slider = null;
        // Stays false unless the archive branch passes over a non-matching entry.
        boolean result = false;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    AboutFragment fragment = (AboutFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    // Throws NullPointerException at once if no view was passed; this branch does
                    // not use the view after that.
                    view.getClass();
                    // getOrNull gives null for a position outside the list, so a tap that arrives
                    // after the list has shrunk does nothing.
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
                    if (item != null) {
                        Integer id = item.id;
                        // The item id is compared against each menu id in turn; a null id matches
                        // none of them, and the tap is ignored.
                        if (id == null || id.intValue() != R.id.about_item) {
                            if (id == null || id.intValue() != R.id.about_licenses) {
                                Exception error;
                                if (id == null || id.intValue() != R.id.about_bei_an) {
                                    if (id == null || id.intValue() != R.id.about_gong_an_bei_an) {
                                        if (id != null && id.intValue() == R.id.about_version) {
                                            // The tap count is kept on the view model, which the
                                            // fragment supplies lazily.
                                            SettingsViewModel viewModel = (SettingsViewModel) fragment.viewModelLazy.getValue();
                                            int count = viewModel.versionClickCount;
                                            // Counts taps on the version entry and shows a message at 25 and 50 taps
                                            if (count < 50) {
                                                // Counting stops at 50, so each message shows only
                                                // once: taps 26 to 49 only raise the count, and
                                                // every tap from 51 on changes nothing.
                                                count++;
                                                viewModel.versionClickCount = count;
                                                if (count == 25) {
                                                    fragment.showFragmentToast(R.string.about_click_message_1);
                                                } else if (count == 50) {
                                                    fragment.showFragmentToast(R.string.about_click_message_2);
                                                }
                                            }
                                        }
                                    } else {
                                        Context context = fragment.requireContext();
                                        // Opening the page needs some app that handles VIEW
                                        // intents; any exception from startActivity is caught, and
                                        // the tap then has no visible effect.
                                        try {
                                            context.startActivity(new Intent("android.intent.action.VIEW",
                                                    Uri.parse("https://beian.mps.gov.cn/#/query/webSearch?code=00000000000000")));
                                        } catch (Exception caught) {
                                            error = caught;
                                        }
                                    }
                                } else {
                                    Context context = fragment.requireContext();
                                    // Same handling as the other page: a failed launch is caught
                                    // and ignored.
                                    try {
                                        context.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://beian.miit.gov.cn/")));
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                }
                            } else {
                                // Builds the fixed list of fifteen third-party notices. Entries 4
                                // to 14 are created first and stored afterwards, so the list order
                                // follows the array indexes, not the order of creation.
                                LicenseInfo[] licenses = new LicenseInfo[15];
                                licenses[0] = new LicenseInfo("AndroidX", "https://github.com/androidx/androidx", "Apache License 2.0",
                                        "https://github.com/androidx/androidx/blob/androidx-main/LICENSE.txt");
                                licenses[1] = new LicenseInfo("Coil", "https://github.com/coil-kt/coil", "Apache License 2.0",
                                        "https://github.com/coil-kt/coil/blob/main/LICENSE.txt");
                                licenses[2] = new LicenseInfo("Moshi", "https://github.com/square/moshi", "Apache License 2.0",
                                        "https://github.com/square/moshi/blob/master/LICENSE.txt");
                                licenses[3] = new LicenseInfo("tabler-icons", "https://github.com/tabler/tabler-icons", "MIT License",
                                        "https://github.com/tabler/tabler-icons/blob/main/LICENSE");
                                LicenseInfo lottie = new LicenseInfo("lottie-android", "https://github.com/airbnb/lottie-android",
                                        "Apache License 2.0",
                                        "https://github.com/airbnb/lottie-android/blob/master/LICENSE");
                                LicenseInfo libarchive = new LicenseInfo("libarchive-android", "https://github.com/zhanghai/libarchive-android",
                                        "Apache License 2.0",
                                        "https://github.com/zhanghai/libarchive-android/blob/master/LICENSE");
                                LicenseInfo configor = new LicenseInfo("configor", "https://github.com/Nomango/configor", "MIT License",
                                        "https://github.com/Nomango/configor/blob/master/LICENSE");
                                LicenseInfo libmobi = new LicenseInfo("Libmobi", "https://github.com/bfabiszewski/libmobi", "LGPL-3.0 License",
                                        "https://github.com/bfabiszewski/libmobi/blob/public/COPYING");
                                LicenseInfo ntpClient = new LicenseInfo("NTP client", "https://github.com/plusangel/NTP-client", "MIT License",
                                        "https://github.com/plusangel/NTP-client/blob/master/license.md");
                                LicenseInfo pdfium = new LicenseInfo("pdfium", "https://android.googlesource.com/platform/external/pdfium/",
                                        "Apache License 2.0",
                                        "https://android.googlesource.com/platform/external/pdfium/+/refs/heads/main/LICENSE");
                                LicenseInfo speedDial = new LicenseInfo("FloatingActionButtonSpeedDial",
                                        "https://github.com/leinardi/FloatingActionButtonSpeedDial",
                                        "Apache License 2.0",
                                        "https://github.com/leinardi/FloatingActionButtonSpeedDial/blob/release/LICENSE");
                                LicenseInfo dav4jvm = new LicenseInfo("dav4jvm", "https://github.com/bitfireAT/dav4jvm", "MPL-2.0 License",
                                        "https://github.com/bitfireAT/dav4jvm/blob/main/LICENSE");
                                LicenseInfo libzip = new LicenseInfo("libzip", "https://github.com/nih-at/libzip", "3-Clause BSD License",
                                        "https://github.com/nih-at/libzip/blob/main/LICENSE");
                                LicenseInfo openCc = new LicenseInfo("OpenCC", "https://github.com/BYVoid/OpenCC", "Apache License 2.0",
                                        "https://github.com/BYVoid/OpenCC/blob/master/LICENSE");
                                LicenseInfo mmkv = new LicenseInfo("MMKV", "https://github.com/Tencent/MMKV", "BSD 3-Clause",
                                        "https://github.com/Tencent/MMKV/blob/master/LICENSE.TXT");
                                licenses[4] = lottie;
                                licenses[5] = libarchive;
                                licenses[6] = configor;
                                licenses[7] = libmobi;
                                licenses[8] = ntpClient;
                                licenses[9] = pdfium;
                                licenses[10] = speedDial;
                                licenses[11] = dav4jvm;
                                licenses[12] = libzip;
                                licenses[13] = openCc;
                                licenses[14] = mmkv;
                                List licenseList = kotlin.collections.ArraysKt.asList(licenses);
                                BaseListAdapter licenseAdapter = new LicenseAdapter(null, 0);
                                licenseAdapter.setItems(licenseList);
                                // Each tap on a license row comes back into this class as kind 1,
                                // carrying this adapter and the fragment.
                                licenseAdapter.clickAction = new ActionHandler2(licenseAdapter, 1, fragment);
                                Context context = fragment.requireContext();
                                String title = fragment.getString(R.string.licenses);
                                title.getClass();
                                String positiveText = context.getResources().getString(R.string.dialog_positive);
                                positiveText.getClass();
                                // Inflates a dialog layout that holds a RecyclerView, then gives
                                // it the license adapter with a vertical linear layout.
                                RecyclerDialogBinding binding = RecyclerDialogBinding.inflate(LayoutInflater.from(context));
                                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                                SpaceItemDecoration decoration = new SpaceItemDecoration(context);
                                // Puts 16 dp between items but adds no extra space at the outer
                                // edges.
                                decoration.includeEdge = false;
                                // dpToPx returns a float, which is cast to int, so any fraction of
                                // a pixel is dropped.
                                decoration.horizontalSpace = (int) ViewFinder.dpToPx(context, 16.0F);
                                decoration.verticalSpace = (int) ViewFinder.dpToPx(context, 16.0F);
                                recyclerView.addItemDecoration(decoration);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(licenseAdapter);
                                ConstraintLayout root = (ConstraintLayout) binding.root;
                                root.getClass();
                                // Shows the layout root in a dialog titled with the licenses
                                // string and a positive button labelled from resources.
                                MhHelper.showCustomViewDialog(context, title, root, positiveText, null, null, 224);
                            }
                        } else {
                            // A tap on the about item runs AboutItemTask in the lifecycle scope of
                            // the fragment's view, so the coroutine is cancelled when that view is
                            // destroyed.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AboutItemTask(item, fragment, position, null));
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    BaseListAdapter adapter = (LicenseAdapter) first;
                    AboutFragment fragment = (AboutFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    // Null for a position out of range, in which case nothing opens.
                    LicenseInfo license = (LicenseInfo) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (license != null) {
                        Context context = fragment.requireContext();
                        // A tap on the summary text opens the license text; a tap on any other
                        // view in the row opens the project page.
                        String url = view.getId() == R.id.summary_tv ? license.licenseUrl : license.projectUrl;
                        try {
                            // Exceptions from startActivity, for example when no app can handle
                            // the link, are swallowed.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception ignored) {}
                    }
                    return unit;
                }
            case 3:
                {
                    BaseListAdapter adapter = (FileAdapter) first;
                    FileViewFragment fragment = (FileViewFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    // A position out of range gives null, and the tap is ignored.
                    FileItem entry = (FileItem) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    // Only directory entries respond; taps on files, or on positions out of range,
                    // just return Unit.
                    if (entry != null && entry.isDirectory()) {
                        WebDavSession viewModel = fragment.getViewModel();
                        Context context = fragment.requireContext();
                        // Entries whose link flag is set are not opened. For all other
                        // directories, SuspendTask2 runs in the view model's scope, so it
                        // continues after this fragment view is gone and is cancelled when the
                        // view model is cleared.
                        if (!entry.getLinkFlag().getValue()) {
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendTask2(context, viewModel, entry, null, 9));
                        }
                    }
                    return unit;
                }
            // Kinds 2, 4 and 5 (settings rows, comic info sheet, search history) wait in
            // ActionHandler2Pending.
            case 2:
            case 4:
            case 5:
                throw new IllegalStateException("ActionHandler2 kind " + kind + " is not in the build yet");
            case 6:
                {
                    // first is the path of the entry being searched for, and second receives that
                    // entry's bytes.
                    String targetPath = (String) first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                    long archive = (Long) arg1;
                    long entry = (Long) arg2;
                    // Decodes the raw pathname bytes as UTF-8 when they exist, and otherwise falls
                    // back to the library's own UTF-8 pathname.
                    byte[] pathBytes = ArchiveEntry.pathname(entry);
                    String path;
                    if (pathBytes != null) {
                        Charset charset = StandardCharsets.UTF_8;
                        charset.getClass();
                        path = new String(pathBytes, charset);
                    } else {
                        path = ArchiveEntry.pathnameUtf8(entry);
                    }
                    // Reads the matching entry and reports whether the search should go on
                    if (path != null && path.equals(targetPath)) {
                        long entrySize = ArchiveEntry.size(entry);
                        // The entry has to fit in one Java array: negative sizes and sizes above
                        // Integer.MAX_VALUE minus 8 are rejected before allocation.
                        if (entrySize < 0 || entrySize > Integer.MAX_VALUE - 8) {
                            throw new IllegalArgumentException("Invalid entry size: " + entrySize);
                        }
                        ByteBuffer buffer = ByteBuffer.allocate((int) entrySize);
                        // Reads the entry's data into the buffer; a library ArchiveException is
                        // rethrown wrapped in an unchecked RuntimeException.
                        try { Archive.readData(archive, buffer); } catch (me.zhanghai.android.libarchive.ArchiveException e) { throw new RuntimeException(e); }
                        buffer.getClass();
                        ((Buffer) buffer).rewind();
                        byte[] content = new byte[buffer.remaining()];
                        buffer.get(content);
                        ((Buffer) buffer).clear();
                        callback.invoke(content);
                    } else {
                        // A non-matching entry sets result to true so the caller moves on; for
                        // example, target "a/c.txt" and entry "a/b.txt" return true. A matching
                        // entry returns false after its bytes are delivered.
                        result = true;
                    }
                    return result;
                }
            default:
                {
                    // first collects values passed with true and second those passed with false;
                    // both are the caller's lists and are added to in place. For example, ("x",
                    // true) appends "x" to checkedItems. This branch returns TRUE every time.
                    ArrayList checkedItems = (ArrayList) first;
                    ArrayList uncheckedItems = (ArrayList) second;
                    String value = (String) arg1;
                    boolean checked = (Boolean) arg2;
                    value.getClass();
                    if (checked) {
                        checkedItems.add(value);
                    } else {
                        uncheckedItems.add(value);
                    }
                    return Boolean.TRUE;
                }
        }
    }
}
