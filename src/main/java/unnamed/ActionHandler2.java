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
import com.zenrevo.mh_ark.widget.view.MHSearchHistoryView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.libarchive.Archive;
import me.zhanghai.android.libarchive.ArchiveEntry;

/**
 * Dispatches on kind. Kinds 0 to 5 handle a list tap, with arg1 the tapped View and arg2 the
 * Integer position. Kind 6 handles archive entries, with arg1 and arg2 as Long handles. Any other
 * kind sorts a String value by a Boolean flag. The runtime types of first and second depend on
 * kind, so a wrong pairing fails with ClassCastException.
 */
public final class ActionHandler2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionHandler2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        // Stays null and is passed as "no selected tabs" in kind 4 when the comic has no tab id.
        List list = null;
        Slider slider = null;
        boolean result = false;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // About screen menu. first is the MenuAdapter and second is the AboutFragment.
            case 0:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    AboutFragment fragment = (AboutFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    // getClass() on a null view throws NullPointerException, so a null view is
                    // rejected before any work.
                    view.getClass();
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
                    // A null lookup result means the tap is ignored.
                    if (item != null) {
                        Integer id = item.id;
                        // Each branch tests id against null first. An item with a null id matches
                        // no entry and does nothing.
                        if (id == null || id.intValue() != R.id.about_item) {
                            if (id == null || id.intValue() != R.id.about_licenses) {
                                Exception error;
                                if (id == null || id.intValue() != R.id.about_bei_an) {
                                    if (id == null || id.intValue() != R.id.about_gong_an_bei_an) {
                                        if (id != null && id.intValue() == R.id.about_version) {
                                            // The tap count is kept on the view model, not on the
                                            // fragment, so it is read and written there.
                                            AboutViewModel viewModel = (AboutViewModel) fragment.viewModelLazy.getValue();
                                            int count = viewModel.versionClickCount;
                                            // Counts taps on the version entry and shows a message at 25 and 50 taps
                                            if (count < 50) {
                                                // The count stops rising at 50. Each message shows
                                                // once, when the count reaches exactly 25 or 50, and
                                                // later taps change nothing.
                                                count++;
                                                viewModel.versionClickCount = count;
                                                if (count == 25) {
                                                    FragmentToasts.show(fragment, R.string.about_click_message_1);
                                                } else if (count == 50) {
                                                    FragmentToasts.show(fragment, R.string.about_click_message_2);
                                                }
                                            }
                                        }
                                    } else {
                                        Context context = fragment.requireContext();
                                        // If starting the viewer activity throws, the exception is
                                        // caught and the tap has no effect instead of crashing.
                                        try {
                                            context.startActivity(new Intent("android.intent.action.VIEW",
                                                    Uri.parse("https://beian.mps.gov.cn/#/query/webSearch?code=00000000000000")));
                                        } catch (Exception caught) {
                                            error = caught;
                                        }
                                    }
                                } else {
                                    Context context = fragment.requireContext();
                                    try {
                                        context.startActivity(new Intent("android.intent.action.VIEW",
                                                Uri.parse("https://beian.miit.gov.cn/")));
                                    } catch (Exception caught) {
                                        error = caught;
                                    }
                                }
                            } else {
                                // The array length of 15 must match the indices 0 to 14 filled
                                // below. Array order is the order shown in the dialog.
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
                                // License rows get a kind 1 handler that carries this adapter and
                                // the fragment.
                                BaseListAdapter licenseAdapter = new LicenseAdapter(null, 0);
                                licenseAdapter.setItems(licenseList);
                                licenseAdapter.clickAction = new ActionHandler2(licenseAdapter, 1, fragment);
                                Context context = fragment.requireContext();
                                String title = fragment.getString(R.string.licenses);
                                title.getClass();
                                String positiveText = context.getResources().getString(R.string.dialog_positive);
                                positiveText.getClass();
                                RecyclerDialogBinding binding = RecyclerDialogBinding.inflate(LayoutInflater.from(context));
                                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                                SpaceItemDecoration decoration = new SpaceItemDecoration(context);
                                // There is no spacing at the list edges, only 16dp between items
                                // in both directions.
                                decoration.includeEdge = false;
                                decoration.horizontalSpace = (int) ViewFinder.dpToPx(context, 16.0F);
                                decoration.verticalSpace = (int) ViewFinder.dpToPx(context, 16.0F);
                                recyclerView.addItemDecoration(decoration);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(licenseAdapter);
                                ConstraintLayout root = (ConstraintLayout) binding.root;
                                root.getClass();
                                MhHelper.showCustomViewDialog(context, title, root, positiveText, null, null, 224);
                            }
                        } else {
                            // The about entry is handled asynchronously by AboutItemTask, which
                            // receives the item, the fragment and the position.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AboutItemTask(item, fragment, position, null));
                        }
                    }
                    return unit;
                }
            // License list. first is the LicenseAdapter and second is the AboutFragment.
            case 1:
                {
                    BaseListAdapter adapter = (LicenseAdapter) first;
                    AboutFragment fragment = (AboutFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    LicenseInfo license = (LicenseInfo) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (license != null) {
                        Context context = fragment.requireContext();
                        // A tap on summary_tv opens the license text. A tap on any other view of
                        // the row opens the project page.
                        String url = view.getId() == R.id.summary_tv ? license.licenseUrl : license.projectUrl;
                        try {
                            // A failed launch is ignored.
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception ignored) {}
                    }
                    return unit;
                }
            // Settings menu. first is the MenuAdapter and second is the BaseSettingsFragment. The
            // handling depends on the runtime type of item.data.
            case 2:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    BaseSettingsFragment settingsFragment = (BaseSettingsFragment) second;
                    View view = (View) arg1;
                    // The boxed position is kept because ColorRequest takes an Integer.
                    Integer boxedPosition = (Integer) arg2;
                    int position = boxedPosition;
                    view.getClass();
                    ArrayList items = adapter.getItems();
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(items, position);
                    if (item != null) {
                        Object data = item.data;
                        if (data instanceof NavigationItemData) {
                            Integer destinationId = ((NavigationItemData) data).destinationId;
                            // A row without a destination falls back to the adapter's click
                            // listener. If there is none, nothing happens.
                            if (destinationId == null) {
                                MenuClickListener listener = adapter.clickListener;
                                if (listener != null) {
                                    listener.onItemClick(view, position, item);
                                }
                            } else {
                                int destination = destinationId;
                                BaseSettingsFragment host = adapter.host;
                                if (host != null) {
                                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(host);
                                    androidx.navigation.NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                                    // Navigation runs only while the host matches the current back
                                    // stack entry, so a tap arriving after the host has left the
                                    // top does not navigate again.
                                    if (entry != null && host.isCurrentDestination(entry.getDestination().getId())) {
                                        navController.navigate(destination, null);
                                    }
                                }
                            }
                        } else if (data instanceof CheckItemData) {
                            adapter.handleCheckItem(view, position, item, (CheckItemData) data);
                        } else if (data instanceof ColorItemData) {
                            ColorItemData colorData = (ColorItemData) data;
                            androidx.fragment.app.Fragment host = adapter.host;
                            if (host != null) {
                                String key = item.key;
                                int color = colorData.color;
                                // getClass() throws NullPointerException when a color item has no
                                // key.
                                key.getClass();
                                ColorSelectDialog dialog = new ColorSelectDialog();
                                Bundle bundle = new Bundle();
                                // The dialog gets the key, the current color and the row position
                                // under "request_bean". It is shown with the tag
                                // "ColorSelectDialog".
                                bundle.putParcelable("request_bean", new ColorRequest(key, color, boxedPosition));
                                dialog.setArguments(bundle);
                                dialog.show(host.getChildFragmentManager(), "ColorSelectDialog");
                            }
                        } else if (data instanceof ChoiceItemData) {
                            settingsFragment.onChoiceItemClick(position, item, (ChoiceItemData) data);
                        } else if (data instanceof SwitchItemData) {
                            SwitchItemData switchData = (SwitchItemData) data;
                            // A tap on the switch itself copies the widget state into the data.
                            // The row is refreshed only when the state actually changed.
                            if (view instanceof MaterialSwitch) {
                                boolean checked = ((MaterialSwitch) view).isChecked();
                                if (switchData.checked != checked) {
                                    switchData.checked = checked;
                                    adapter.notifyItemUpdated(position, item);
                                }
                            } else {
                                // A tap elsewhere on a switch row navigates to
                                // switchData.destinationId under the same current-destination
                                // check.
                                int destination = switchData.destinationId;
                                BaseSettingsFragment host = adapter.host;
                                if (host != null) {
                                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(host);
                                    androidx.navigation.NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                                    if (entry != null && host.isCurrentDestination(entry.getDestination().getId())) {
                                        navController.navigate(destination, null);
                                    }
                                }
                            }
                        } else if (data instanceof SliderItemData) {
                            SliderItemData sliderData = (SliderItemData) data;
                            // Only a Slider view updates the value. Any other view on a slider row
                            // does nothing.
                            if (view instanceof Slider) {
                                slider = (Slider) view;
                            }
                            if (slider != null) {
                                float value = slider.getValue();
                                // The row is refreshed only when the value changed.
                                if (value != sliderData.value) {
                                    sliderData.value = value;
                                    adapter.notifyItemUpdated(position, item);
                                }
                            }
                        } else if (data instanceof ButtonItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof RadioItemData) {
                            RadioItemData radioData = (RadioItemData) data;
                            // A tap on an already checked radio item does nothing.
                            if (!radioData.checked) {
                                // Group members are taken to sit contiguously around this row. For
                                // position 7, groupIndex 2 and groupSize 4, start is 5 and end is
                                // 9, so positions 5 to 8 are scanned.
                                int groupIndex = item.groupIndex;
                                int start = position - groupIndex;
                                int end = item.groupSize - groupIndex + position;
                                if (start < end) {
                                    // If anything in this block throws, the tap is dropped and the
                                    // tapped item stays unchecked.
                                    try {
                                        // Uncheck the previously checked radio item of the same group
                                        for (; start < end; start++) {
                                            // The tapped row is inside the range, but it is
                                            // unchecked, so the scan passes over it.
                                            MenuItem2 other = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(items, start);
                                            if (other != null) {
                                                RadioItemData otherRadio = other.getRadioData();
                                                if (otherRadio != null && otherRadio.checked) {
                                                    otherRadio.checked = false;
                                                    Integer payload = 1042;
                                                    adapter.notifyItemRangeChanged(start, 1, payload);
                                                    // At most one other item is unchecked, the first
                                                    // checked one found.
                                                    break;
                                                }
                                            }
                                        }
                                        radioData.checked = true;
                                        adapter.notifyItemUpdated(position, item);
                                        return unit;
                                    } catch (Exception ignored) {}
                                }
                            }
                        } else if (data instanceof TextItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof ActionItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof InfoItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof EditItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        } else if (data instanceof LinkItemData) {
                            settingsFragment.onItemClick(view, position, item);
                        }
                    }
                    return unit;
                }
            // File list. first is the FileListAdapter and second is the FileViewFragment.
            case 3:
                {
                    BaseListAdapter adapter = (FileListAdapter) first;
                    FileViewFragment fragment = (FileViewFragment) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    FileEntry entry = (FileEntry) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (entry != null && entry.isAvailable()) {
                        FileViewModel viewModel = fragment.getViewModel();
                        Context context = fragment.requireContext();
                        // An entry that is already loading is skipped, so repeated taps do not
                        // start a second load.
                        if (!entry.isLoading()) {
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendTask2(context, viewModel, entry, null, 9));
                        }
                    }
                    return unit;
                }
            // Comic info sheet menu. first is the MenuAdapter and second is the sheet host. Every
            // action needs MainActivity and is skipped when it is null.
            case 4:
                {
                    MenuAdapter adapter = (MenuAdapter) first;
                    ComicInfoSheetHost sheet = (ComicInfoSheetHost) second;
                    View view = (View) arg1;
                    int position = (Integer) arg2;
                    view.getClass();
                    MenuItem2 item = (MenuItem2) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), position);
                    if (item != null) {
                        Integer id = item.id;
                        if (id == null || id.intValue() != R.id.rename) {
                            if (id == null || id.intValue() != R.id.refresh_cover) {
                                if (id == null || id.intValue() != R.id.selected_cover) {
                                    if (id != null && id.intValue() == R.id.move_tab) {
                                        MainActivity activity = sheet.getMainActivity();
                                        if (activity != null) {
                                            ComicSheetData sheetData = sheet.getSheetData();
                                            sheetData.getClass();
                                            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                            fragmentManager.getClass();
                                            int height = ((MainBinding) activity.getBinding()).root.getHeight();
                                            String title = activity.getResources().getString(R.string.tab);
                                            title.getClass();
                                            Number tabId = sheetData.comic.info.tabId;
                                            // Preselects the comic's current tab, or passes null
                                            // when the comic has none.
                                            List selectedTabs = tabId != null ? kotlin.collections.CollectionsKt.listOf(Long.valueOf(tabId.longValue())) : list;
                                            TabSelectDialogs.show(fragmentManager, height, title, TabAction.MOVE_TAB, selectedTabs, sheetData, "MoveTab", 128);
                                        }
                                    }
                                } else {
                                    MainActivity activity = sheet.getMainActivity();
                                    if (activity != null) {
                                        ComicSheetData sheetData = sheet.getSheetData();
                                        sheetData.getClass();
                                        try {
                                            // coverTarget is set before the picker launches. It is
                                            // cleared again if the launch throws, so it never
                                            // points at a comic when no picker was shown.
                                            activity.getMainViewModel().coverTarget = sheetData;
                                            androidx.activity.result.ActivityResultLauncher launcher = activity.pickImageLauncher;
                                            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                                            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest();
                                            request.setMediaType$activity_release(mediaType);
                                            launcher.launch(request);
                                        } catch (Exception e) {
                                            activity.getMainViewModel().coverTarget = null;
                                            BaseBindingActivity.showToast(activity, R.string.system_no_selected_image);
                                        }
                                    }
                                }
                            } else {
                                MainActivity activity = sheet.getMainActivity();
                                if (activity != null) {
                                    ComicSheetData sheetData = sheet.getSheetData();
                                    sheetData.getClass();
                                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                                    ComicRecord comic = sheetData.comic;
                                    ComicTask task = new ComicTask(sheetData, null, 9);
                                    SuspendLambda2 callback = new SuspendLambda2(activity, sheetData, 1);
                                    comic.getClass();
                                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendActionLambda(null, callback, task, comic, activity));
                                }
                            }
                        } else {
                            MainActivity activity = sheet.getMainActivity();
                            if (activity != null) {
                                ComicSheetData sheetData = sheet.getSheetData();
                                sheetData.getClass();
                                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity);
                                ComicRecord comic = sheetData.comic;
                                SuspendLambda2 callback = new SuspendLambda2(activity, sheetData, 2);
                                comic.getClass();
                                String title = activity.getResources().getString(R.string.comic_name);
                                title.getClass();
                                // The rename dialog is prefilled with the comic's current name.
                                MhHelper.showInputDialog(activity, null, title, comic.info.name, new ComicAction(comic, scope, activity, callback, 0), 978);
                            }
                        }
                    }
                    // Runs after every tap, whether or not an item or action matched.
                    sheet.W();
                    return unit;
                }
            // Search history. A non-null keyword goes to the view's callback. Without a callback
            // the tap does nothing.
            case 5:
                {
                    BaseListAdapter adapter = (SearchHistoryAdapter) first;
                    MHSearchHistoryView historyView = (MHSearchHistoryView) second;
                    View clicked = (View) arg1;
                    int position = (Integer) arg2;
                    int limit = MHSearchHistoryView.DEFAULT_LIMIT;
                    clicked.getClass();
                    String keyword = (String) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (keyword != null) {
                        kotlin.jvm.functions.Function1 callback = historyView.historyClickCallback;
                        if (callback != null) {
                            callback.invoke(keyword);
                        }
                    }
                    return unit;
                }
            // Archive entry visitor. first is the wanted path and second receives the bytes.
            // Returning false after a match stops the scan. Returning true moves on.
            case 6:
                {
                    String targetPath = (String) first;
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) second;
                    long archive = (Long) arg1;
                    long entry = (Long) arg2;
                    // Raw pathname bytes are decoded as UTF-8. If there are none, the library's
                    // own UTF-8 pathname is used instead.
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
                        // The whole entry is buffered in one byte array whose length is an int.
                        // Negative sizes and sizes over Integer.MAX_VALUE - 8 throw instead of
                        // being skipped.
                        if (entrySize < 0 || entrySize > Integer.MAX_VALUE - 8) {
                            throw new IllegalArgumentException("Invalid entry size: " + entrySize);
                        }
                        ByteBuffer buffer = ByteBuffer.allocate((int) entrySize);
                        Archive.readData(archive, buffer);
                        // The calls go through Buffer so rewind() and clear() resolve even where
                        // ByteBuffer lacks the covariant overrides. After rewind, remaining()
                        // equals entrySize, so a 1000-byte entry always yields a 1000-byte array.
                        buffer.getClass();
                        ((Buffer) buffer).rewind();
                        byte[] content = new byte[buffer.remaining()];
                        buffer.get(content);
                        ((Buffer) buffer).clear();
                        callback.invoke(content);
                    } else {
                        result = true;
                    }
                    return result;
                }
            default:
                {
                    // first collects values flagged true and second collects values flagged false.
                    // A null value throws NullPointerException.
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
