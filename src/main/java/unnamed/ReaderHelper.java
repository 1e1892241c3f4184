/*
 * Builds MenuItem2 rows for settings-style list pages and opens the search request dialog. Most
 * single-row builders put a typed data object into a row through newItem with position 0 and group
 * size 1; buildItems makes a group of single-select rows from parallel arrays, and
 * showRequestDialog packs a TaskBean into a bundle for SearchFragment2.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mhview.databean.other.MHNativeFile;
import com.zenrevo.mhview.databean.other.MHPdfNativeFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import androidx.fragment.app.FragmentManager;

/**
 * Settings-row builders of the list pages (cache pages...) and the search sheet's request dialog.
 * The library internals R8 had merged into this class are in ReaderHelperLibraryInternals.
 */
public final class ReaderHelper {
    public ReaderHelper() {
    }

    public static MenuItem2 newDualTextItem(int id, String first, String second) {
        DualTextItemData data = new DualTextItemData();
        data.first = first;
        data.second = second;
        // Empty title, position 0 in a group of size 1: a standalone row whose text lives only in
        // its data.
        return newItem(id, "", 0, 1, data, null);
    }

    public static MenuItem2 newSwitchItem(int id, String title, boolean checked) {
        return newItem(id, title, 0, 0, new SwitchItemData(checked), null);
    }

    public static MenuItem2 newCacheSizeItem(long first, long second) {
        CacheSizeItemData data = new CacheSizeItemData();
        data.first = first;
        data.second = second;
        return newItem(R.id.cache_size, "", 0, 1, data, null);
    }

    public static MenuItem2 newListItem(int id, String title, String value, List entries, List entryValues, int position, int groupSize) {
        ListItemData data = new ListItemData();
        data.value = value;
        data.entries = entries;
        data.entryValues = entryValues;
        return newItem(id, title, position, groupSize, data, null);
    }

    public static MenuItem2 newRangeItem(int id, String title, Integer start, String summary, Integer end, int position, int groupSize, int mask) {
        // Bit 8 of mask drops the summary and bit 0x10 drops the end value; with mask 0x18 both
        // become null and only start is kept.
        String summaryValue = (mask & 8) != 0 ? null : summary;
        Integer endValue = (mask & 0x10) != 0 ? null : end;
        return newItem(id, title, position, groupSize, new RangeItemData(start, endValue), summaryValue);
    }

    public static MenuItem2 newItem(int id, String title, int position, int groupSize, Object data, String summary) {
        // Each row built here passes 64 as the final constructor argument.
        return new MenuItem2(title, position, groupSize, id, summary, data, 64);
    }

    public static List buildItems(Integer[] ids, String[] titles, String[] entries, String value, DbTask onCreated) {
        // Only the first min entries of the three parallel arrays are used; with lengths 3, 2 and
        // 3 two rows are built.
        int min = Math.min(ids.length, Math.min(titles.length, entries.length));
        if (min > 0) {
            ArrayList list = new ArrayList<>();
            int i = 0;
            while (true) {
                if (i >= min) {
                    return list;
                }
                Integer itemId = (Integer) kotlin.collections.ArraysKt.getOrNull(ids, i);
                if (itemId == null) {
                    // Breaking out falls through to the empty-list return, so one null id, title
                    // or entry discards every row already built.
                    break;
                }
                String title = (String) kotlin.collections.ArraysKt.getOrNull(titles, i);
                if (title == null) {
                    break;
                }
                String entry = (String) kotlin.collections.ArraysKt.getOrNull(entries, i);
                if (entry == null) {
                    break;
                }
                // value must be non-null; the row whose entry equals it starts out selected.
                MDSingleSelectItemData data = new MDSingleSelectItemData(entry, value.equals(entry));
                // Each row records its index and the group size min.
                MenuItem2 item = new MenuItem2(title, i, min, itemId, null, data, 64);
                if (onCreated != null) {
                    // The callback can adjust each row before it is added to the list.
                    onCreated.invoke(item);
                }
                list.add(item);
                i++;
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    public static MenuItem2 newTextItem(int id, String text) {
        TextItemData data = new TextItemData();
        data.text = text;
        return newItem(id, "", 0, 1, data, null);
    }

    /** A text row whose data keeps the title and the summary (the cache pages' clear rows). */
    public static MenuItem2 newTextItem(int id, String title, String summary) {
        return newItem(id, title, 0, 1, new SettingItemData(title, summary), summary);
    }

    /** A note row (the cache pages' tips). */
    public static MenuItem2 newLabelItem(int id, String text) {
        TipItemData data = new TipItemData();
        data.tipStr = text;
        return newItem(id, "", 0, 1, data, null);
    }

    public static MenuItem2 newHeaderItem(String title) {
        // No id, summary or data, and 126 rather than 64 as the last argument.
        return new MenuItem2(title, 0, 0, null, null, null, 126);
    }

    public static void showRequestDialog(FragmentManager fragmentManager, int id, String name, Status status, List list, AppComponent appComponent, String tag, int mask) {
        // Bit 0x40 of mask drops the component and bit 0x80 sets the flag passed to TaskBean.
        AppComponent component = (mask & 0x40) != 0 ? null : appComponent;
        boolean flag = (mask & 0x80) != 0;
        Bundle bundle = new Bundle();
        // SearchFragment2 reads its arguments from this bundle under the key request_bean.
        bundle.putParcelable("request_bean", new TaskBean(id, name, status, list, true, component, flag));
        SearchFragment2 searchFragment2 = new SearchFragment2();
        searchFragment2.setArguments(bundle);
        // The tag names the dialog in the fragment manager.
        searchFragment2.show(fragmentManager, tag);
    }
}
