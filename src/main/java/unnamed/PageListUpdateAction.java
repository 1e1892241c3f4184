/*
 * A two-argument callback that loads a chapter's pages into the reader. It logs the page count and
 * sets the toolbar title from the chapter name unless the title is fixed. It then resets the page
 * view model and fills it with the new pages and the optional extras. The first argument must be a
 * List of pages, and the second is a List or null.
 */
package unnamed;

import android.util.Log;

import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;

import java.util.ArrayList;
import java.util.List;

public final class PageListUpdateAction implements kotlin.jvm.functions.Function2 {
    public final ReadBinding binding;
    public final CacheSizeHolder chapterInfo;
    public final ReadFragment fragment;

    public PageListUpdateAction(ReadFragment readFragment, ReadBinding readBindingHolder, CacheSizeHolder cacheSizeHolder) {
        this.fragment = readFragment;
        this.binding = readBindingHolder;
        this.chapterInfo = cacheSizeHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj2;
        int size = ((List) obj).size();
        ReadFragment readFragment = this.fragment;
        Log.d(readFragment.tag, "allPage:" + size);
        if (!ReadNamesKt.isTitleFixed(readFragment.getReadViewModel())) {
            // The title is the first part that PathUtil.parse returns for the chapter name.
            this.binding.toolbar.setTitle((CharSequence) PathUtil.parse(this.chapterInfo.name).getFirst());
        }
        CacheSizeHolder cacheSizeHolder = this.chapterInfo;
        ReadPagingState pageViewModel = readFragment.getPageViewModel();
        ArrayList arrayList = pageViewModel.pages;
        ArrayList arrayList2 = pageViewModel.extras;
        // All paging state is cleared (key, extras, index and pages) before the new key is set. No
        // entries from the previous chapter remain, and reading restarts at index 0.
        pageViewModel.chapterKey = null;
        arrayList2.clear();
        pageViewModel.pageIndex = 0;
        arrayList.clear();
        pageViewModel.chapterKey = new kotlin.Pair(cacheSizeHolder.id, cacheSizeHolder.name);
        arrayList.addAll((List) obj);
        // A null second argument leaves the extras list empty.
        if (list != null) {
            arrayList2.addAll(list);
        }
        return kotlin.Unit.INSTANCE;
    }
}
