/*
 * Handlers, one per dispatch kind, each taking a target and a value as plain Objects and casting
 * both to the types that kind works on. Most change UI or data state and return kotlin Unit;
 * kind12 and kind18 return the object their call or constructor gives. The methods share no state
 * and call no one another, so each acts only on its two arguments, and a mismatched target or
 * value fails with a ClassCastException at the first cast. Each opens with the same scratch
 * locals: a zero flag, a null result and Unit.
 */
package unnamed;

import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.CoroutinesRoom;
import androidx.room.support.AutoClosingRoomOpenHelper;
import com.google.android.material.button.MaterialButton;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigImageScaleFragment;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigScrollTypeFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment;
import com.zenrevo.mh_ark.widget.view.MHImageView;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;
import com.zenrevo.mhview.databean.config.MHTabConfigBean;
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;
import com.zenrevo.mhview.utils.filehelper.MHMobiHelper;
import com.zenrevo.mhview.widget.touch.MHTouchGesture;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * DispatchFunctionPending: branches of DispatchFunction.invoke moved verbatim out of it (left out of
 * the build, listed in build/excluded.txt) because they name classes not in the build yet. No file in
 * the CI build constructs these kinds: kind 17 is built only by FileViewFragment and kind 27 only by
 * MHTouchGesture (both since back in DispatchFunction); the others by no file yet (their screens are missing or
 * out of the build). Per kind, the classes they wait for:
 *   1  - EventHolder, Event, SharedFlowSource, PostedRunnable
 *   4  - PositionResult, PositionHolder (with its local from the top of invoke)
 *   5  - Flow2, FlowRef
 *   11 - ConfigSettingFragment
 *   12 - Room's CoroutinesRoom.Companion.a (library code under its compiled name)
 *   13 - LocalStore, ClosedSignal, DatabaseHandle
 *   15 - PaddingHolder
 *   16 - CacheOptions
 *   (17 - FileViewFragment's list, is back in DispatchFunction)
 *   18 - CacheAction, ActionTarget, SelectableItem
 *   19 - LocWarehouseFragment
 *   20 - ChildBookmarkFragment, DownloadQueue, TabTypeMap, ErrorUtils, BookmarkRefreshFunction,
 *        DataSourceLoader as a RecyclerView adapter
 *   26 - MHMobiHelper.forEachChild, FileNode
 *   (27 - MHTouchGesture's double-tap callback, is back in DispatchFunction)
 * Until then these kinds reach DispatchFunction's default branch (the sort-type setter of kind 29).
 * Each method body goes back into DispatchFunction's switch under its old label (shown above each
 * method) when those classes land; the first line of kind4 goes back to the locals at the top of
 * invoke. The parameters and first lines of each method stand for the locals of invoke.
 */
final class DispatchFunctionPending {
    // was: case 1: {
    static Object kind1(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 1 delivers an event. It either hands the event to every listener at once or queues
         // it on the holder's main handler, depending on the holder's isMainThread flow.
         EventHolder holder = (EventHolder)target;
         Event event = (Event)value;
         SharedFlowSource isMainThread = holder.isMainThread;
         PostedRunnable poster = holder.poster;
         // When the flow's value is false, listeners run in list order on the calling thread.
         // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
         // delivery neither throw nor take part in it.
         if(!(Boolean)isMainThread.getValue()) {
            for(DbTask listener : (CopyOnWriteArrayList<DbTask>)holder.listeners) {
               listener.invoke(event);
            }
         } else {
            Handler handler = (Handler)holder.mainHandler.getValue();
            // Removing the pending poster before storing the event and posting again keeps at most
            // one post of poster queued on this handler. If three events arrive before the looper
            // runs it, pendingValue holds only the third.
            handler.removeCallbacks(poster);
            ((AtomicReference)poster.pendingValue).set(event);
            handler.post(poster);
         }

         return unit;
    }

    // was: case 4: {
    static Object kind4(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
      PositionHolder positionHolder = null;
         // Kind 4 stores a new position in the PositionHolder kept as the extra of one menu row,
         // then refreshes that row.
         SettingsListFragment fragment = (SettingsListFragment)target;
         PositionResult positionResult = (PositionResult)value;
         // Example: a PositionResult with key 3 and value 5 sets position 5 on row 3's holder. A
         // null key, a null adapter, a missing row or an extra of another type changes nothing.
         int position = positionResult.value;
         Integer key = positionResult.key;
         if(key != null) {
            MenuAdapter adapter = fragment.getAdapter();
            if(adapter != null) {
               MenuItem2 item = (MenuItem2)adapter.getItem(key);
               if(item != null) {
                  Object extra = item.getExtra();
                  if(extra instanceof PositionHolder) {
                     positionHolder = (PositionHolder)extra;
                     result = positionHolder;
                  }

                  // result is set only in the instanceof branch just above, so here positionHolder
                  // is non-null.
                  if(result != null) {
                     positionHolder.position = position;
                     // The row is rebound with the same item object, so the new position shows
                     // without replacing the row.
                     adapter.notifyItemUpdated(key, item);
                  }
               }
            }
         }

         return unit;
    }

    // was: case 5:
    static Object kind5(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         ((Flow2)((FlowRef)target).flow).setValue(null);
         return unit;
    }

    // was: case 11:
    static Object kind11(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 11 applies the Integer value to the config setting fragment through
         // BaseFragment.applySetting.
         BaseFragment.applySetting((ConfigSettingFragment)target, (Integer)value);
         return unit;
    }

    // was: case 12:
    static Object kind12(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         return ((CoroutinesRoom.Companion)null).a((Callable)target, (androidx.sqlite.SQLiteConnection)value);
    }

    // was: case 13: {
    static Object kind13(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 13 runs when the store ends. The value is the Throwable it ended with, or null.
         LocalStore store = (LocalStore)target;
         kotlin.Lazy lazyHandle = store.lazyHandle;
         Throwable error = (Throwable)value;
         // Only a failure sends a ClosedSignal. trySend never suspends, and on a full or closed
         // channel it returns a failed result instead of throwing.
         if(error != null) {
            store.channel.trySend(new ClosedSignal(error));
         }

         // Checking isInitialized first avoids opening the lazy database handle just to close it.
         if(lazyHandle.isInitialized()) {
            ((DatabaseHandle)lazyHandle.getValue()).close();
         }

         return unit;
    }

    // was: case 15: {
    static Object kind15(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         PaddingHolder holder = (PaddingHolder)target;
         // The flag becomes 1 when a FavoriteBean is present. The icon, the Boolean tag and the
         // checked state below all follow it, so the three always agree.
         if((FavoriteBean)value != null) {
            i = 1;
         }

         MaterialButton favoriteButton = holder.favoriteButton;
         favoriteButton.setIconResource(i != 0 ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
         favoriteButton.setTag(Boolean.valueOf(i != 0));
         favoriteButton.setChecked(i != 0);
         return unit;
    }

    // was: case 16:
    static Object kind16(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         ((CacheOptions)target).failed = true;
         return unit;
    }

    // was: case 18:
    static Object kind18(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 18 builds a new CacheAction for the selected item, with 1 as its fixed second
         // argument, and returns it instead of Unit.
         return new CacheAction((ActionTarget)target, 1, (SelectableItem)value);
    }


    // was: case 20: {
    static Object kind20(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 20 reloads the bookmark list for a newly chosen tab type. The recycler's adapter
         // is expected to be a ConcatAdapter holding a DataSourceLoader first and a DownloadQueue
         // second; either one is null when it is not there.
         ChildBookmarkFragment fragment = (ChildBookmarkFragment)target;
         TabType tabType = (TabType)value;
         androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.getBinding().recyclerView.getAdapter();
         androidx.recyclerview.widget.ConcatAdapter drawerAdapter;
         if(adapter instanceof androidx.recyclerview.widget.ConcatAdapter) {
            drawerAdapter = (androidx.recyclerview.widget.ConcatAdapter)adapter;
         } else {
            drawerAdapter = null;
         }

         List adapters;
         androidx.recyclerview.widget.RecyclerView.Adapter firstAdapter;
         if(drawerAdapter != null && (adapters = drawerAdapter.getAdapters()) != null) {
            firstAdapter = (androidx.recyclerview.widget.RecyclerView.Adapter)adapters.get(0);
         } else {
            firstAdapter = null;
         }

         DataSourceLoader loader;
         if(firstAdapter instanceof DataSourceLoader) {
            loader = (DataSourceLoader)firstAdapter;
         } else {
            loader = null;
         }

         androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = fragment.getBinding().recyclerView.getAdapter();
         androidx.recyclerview.widget.ConcatAdapter drawerAdapter2;
         if(adapter2 instanceof androidx.recyclerview.widget.ConcatAdapter) {
            drawerAdapter2 = (androidx.recyclerview.widget.ConcatAdapter)adapter2;
         } else {
            drawerAdapter2 = null;
         }

         List adapters2;
         androidx.recyclerview.widget.RecyclerView.Adapter secondAdapter;
         if(drawerAdapter2 != null && (adapters2 = drawerAdapter2.getAdapters()) != null) {
            secondAdapter = (androidx.recyclerview.widget.RecyclerView.Adapter)adapters2.get(1);
         } else {
            secondAdapter = null;
         }

         DownloadQueue queue;
         if(secondAdapter instanceof DownloadQueue) {
            queue = (DownloadQueue)secondAdapter;
         } else {
            queue = null;
         }

         // The removal is announced before clearing, because the count must come from the list's
         // old size. Clearing first would report zero removed rows and leave the RecyclerView out
         // of step with its data.
         if(loader != null) {
            ArrayList loaderItems = loader.items;
            loader.notifyItemRangeRemoved(0, loaderItems.size());
            loaderItems.clear();
         }

         if(queue != null) {
            ArrayList queueItems = queue.items;
            queue.notifyItemRangeRemoved(0, queueItems.size());
            queueItems.clear();
         }

         // A null tab type maps to -1. That value, like any mapping other than 1, 2 or 3, reaches
         // ErrorUtils.throwNoWhenBranch.
         int mapped;
         if(tabType == null) {
            mapped = -1;
         } else {
            mapped = TabTypeMap.$SwitchMap$unnamed$TabType[tabType.ordinal()];
         }

         // Mapping 1 shows the view model's first list, 2 the second list, and 3 starts the
         // refresh coroutine for the download queue. Cases 1 and 2 do nothing when there is no
         // loader.
         if(mapped != 1) {
            if(mapped != 2) {
               if(mapped != 3) {
                  ErrorUtils.throwNoWhenBranch();
                  // This return hands back the still-null result, not Unit.
                  return result;
               }

               // The coroutine runs in the fragment's view lifecycle scope, so it is cancelled
               // when the view is destroyed, not when the fragment is.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookmarkRefreshFunction(fragment, queue, null, 3));
            } else if(loader != null) {
               loader.submit((List)fragment.getViewModel().secondLiveData.getValue());
               // The loader's marked position and the scroll target both come from
               // state.lastIndex. An offset of 0 puts that item at the top of the list.
               loader.setPosition(fragment.getViewModel().state.lastIndex);
               int lastIndex = fragment.getViewModel().state.lastIndex;
               androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
               if(layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                  ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(lastIndex, 0);
               }

               // The title count is the size of state.secondItems, not of the list just submitted
               // from secondLiveData.
               fragment.updateTitle(fragment.getViewModel().state.secondItems.size(), true);
            }
         } else if(loader != null) {
            loader.submit((List)fragment.getViewModel().firstLiveData.getValue());
            // These steps mirror the second-list branch, using firstLiveData and
            // state.firstPosition and counting state.firstItems.
            loader.setPosition(fragment.getViewModel().state.firstPosition);
            int firstPosition = fragment.getViewModel().state.firstPosition;
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = fragment.getBinding().recyclerView.getLayoutManager();
            if(layoutManager != null && layoutManager instanceof LinearLayoutManager) {
               ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(firstPosition, 0);
            }

            fragment.updateTitle(fragment.getViewModel().state.firstItems.size(), true);
         }

         // Unit is returned only when one of the three cases was handled.
         result = unit;
         return result;
    }

    // was: case 26:
    static Object kind26(Object target, Object value) {
        int i = 0;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
         // Kind 26 passes the FileNode target and the Long value to MHMobiHelper.forEachChild and
         // returns Unit whatever that call does.
         MHMobiHelper.forEachChild((FileNode)target, (Long)value);
         return unit;
    }

}
