/*
 * Handles clicks on the search screen's controls, with type choosing the action. Type 0 opens a
 * popup of the comic list menu with its sort entry hidden. Types 1 and 2 open single-choice
 * dialogs for read type and sort order, with the view model's current value preselected. Types 3,
 * 4 and any other value open request dialogs for warehouses, tabs or tags, passing the ids already
 * chosen. Every dialog is shown through the fragment's parent FragmentManager.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public final class SearchMenuClickListener implements View.OnClickListener {
   public final int type;
   public final SearchFragment fragment;

   public SearchMenuClickListener(SearchFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      int selected = -1;
      // Cases 1 and 2 share selected and index; each click runs only one case, so each starts at
      // -1 and 0.
      int index = 0;
      ArrayList ids = null;
      SearchFragment fragment = this.fragment;
      switch (this.type) {
         case 0: {
            v.getClass();
            FragmentLambda2 callback = new FragmentLambda2(fragment, 5);
            // The popup is anchored to the clicked view. Its item clicks go to the
            // FragmentResultAdapter set as listenerOrLabel, which wraps a FragmentLambda2 on this
            // fragment.
            PopupMenuBinding menu = new PopupMenuBinding(v.getContext(), v, 8388613);
            MenuInflaterHelper inflater = menu.getMenuInflater();
            MenuHolder menuHolder = (MenuHolder) menu.menuOrCard;
            inflater.inflate(R.menu.menu_comic_list, menuHolder);
            menuHolder.getClass();
            MenuItem sortItem = menuHolder.findItem(R.id.action_sort_type);
            // Hiding is skipped if the inflated menu has no sort item.
            if (sortItem != null) {
               sortItem.setVisible(false);
            }
            menu.listenerOrLabel = new FragmentResultAdapter(2, callback);
            menu.show();
            return;
         }
         case 1: {
            Iterable filters = CollectionUtilsKt.asListOrEmpty(new HistoryFilter[]{HistoryFilter.READ, HistoryFilter.NO_READ});
            HistoryFilter current = (HistoryFilter) fragment.getViewModel().readType.getValue();
            // selected stays -1 when no read type is set or it matches neither entry; NO_READ
            // gives 1, since the entries are READ, then NO_READ.
            if (current != null) {
               for (Object item : filters) {
                  int next = index + 1;
                  // index counts up from 0 and goes negative only on int overflow, which
                  // throwIndexOverflow reports.
                  if (index < 0) {
                     CollectionUtilsKt.throwIndexOverflow();
                     throw null;
                  }
                  if ((HistoryFilter) item == current) {
                     selected = index;
                  }
                  index = next;
               }
            }

            FragmentManager manager = fragment.getParentManager();
            manager.getClass();
            // collectionSizeOrDefault sizes the list to the filter count, or to 10 for an Iterable
            // that is not a Collection.
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
            for (HistoryFilter filter : (Iterable<HistoryFilter>) filters) {
               items.add(filter.toDialogItem());
            }
            String title = fragment.getHostContext().getString(R.string.read_type);
            Checks.showListDialog(manager, ListType.SEARCH_READ_TYPE, items, selected, title, true);
            return;
         }
         case 2: {
            // The dialog shows the entries in this order, so a current NAME_UP preselects index 2.
            Iterable sortTypes = CollectionUtilsKt.asListOrEmpty(new ComicListSortType[]{ComicListSortType.UPDATE_DOWN, ComicListSortType.UPDATE_UP, ComicListSortType.NAME_UP, ComicListSortType.NAME_DOWN});
            ComicListSortType current = (ComicListSortType) fragment.getViewModel().sortType.getValue();
            if (current != null) {
               for (Object item : sortTypes) {
                  int next = index + 1;
                  if (index < 0) {
                     CollectionUtilsKt.throwIndexOverflow();
                     throw null;
                  }
                  if ((ComicListSortType) item == current) {
                     selected = index;
                  }
                  index = next;
               }
            }

            FragmentManager manager = fragment.getParentManager();
            manager.getClass();
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortTypes, 10));
            for (ComicListSortType sortType : (Iterable<ComicListSortType>) sortTypes) {
               items.add(sortType.toDialogItem());
            }
            String title = fragment.getHostContext().getString(R.string.comic_list_sort_type);
            Checks.showListDialog(manager, ListType.SEARCH_SORT_TYPE, items, selected, title, true);
            return;
         }
         case 3: {
            FragmentManager manager = fragment.getParentManager();
            manager.getClass();
            int contentHeight = fragment.getContentHeight();
            String title = fragment.getHostContext().getString(R.string.warehouse);
            title.getClass();
            // Each TrackPair's second value becomes a Long id; when the list is null, ids stays
            // null and null is passed rather than an empty list.
            Iterable values = (List) fragment.getViewModel().warehouses.getValue();
            if (values != null) {
               ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
               for (TrackPair pair : (Iterable<TrackPair>) values) {
                  ids.add(Long.valueOf(((Number) pair.second).longValue()));
               }
            }
            // The warehouse, tab and tag cases differ only in title, Status value, source list and
            // the name string passed, here "SearchWarehouse".
            ReaderHelper.showRequestDialog(manager, contentHeight, title, Status.WAREHOUSE, ids, null, "SearchWarehouse", 192);
            return;
         }
         case 4: {
            FragmentManager manager = fragment.getParentManager();
            manager.getClass();
            int contentHeight = fragment.getContentHeight();
            String title = fragment.getHostContext().getString(R.string.tab);
            title.getClass();
            Iterable values = (List) fragment.getViewModel().tabs.getValue();
            if (values != null) {
               ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
               for (TrackPair pair : (Iterable<TrackPair>) values) {
                  ids.add(Long.valueOf(((Number) pair.second).longValue()));
               }
            }
            ReaderHelper.showRequestDialog(manager, contentHeight, title, Status.TAB, ids, null, "SearchTab", 192);
            return;
         }
         default: {
            FragmentManager manager = fragment.getParentManager();
            manager.getClass();
            int contentHeight = fragment.getContentHeight();
            String title = fragment.getHostContext().getString(R.string.tag);
            title.getClass();
            Iterable values = (List) fragment.getViewModel().tags.getValue();
            if (values != null) {
               ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
               for (TrackPair pair : (Iterable<TrackPair>) values) {
                  ids.add(Long.valueOf(((Number) pair.second).longValue()));
               }
            }
            ReaderHelper.showRequestDialog(manager, contentHeight,
                    title, Status.TAG, ids, null,
                    "SearchTag", 192);
            return;
         }
      }
   }
}
