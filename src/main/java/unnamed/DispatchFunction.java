/*
 * A single-argument callback that runs one of many small actions, chosen by the kind fixed at
 * construction, against the captured target. invoke casts both the target and the argument to the
 * types that kind expects, so a mismatched pair fails with ClassCastException. Most branches
 * return Unit. Kinds 8 and 10 return whether they changed the held data, kind 3 returns a count,
 * kind 0 returns a string and kind 23 returns TRUE.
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
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigImageScaleFragment;
import com.zenrevo.mh_ark.ui.fragment.config.setting.ConfigScrollTypeFragment;
import com.zenrevo.mh_ark.widget.view.MHImageView;
import com.zenrevo.mh_ark.widget.view.comic.BaseComicListView;
import com.zenrevo.mhview.databean.config.MHTabConfigBean;
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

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

public final class DispatchFunction implements DbTask {
   /**
    * Selects the branch in invoke. Any value without its own case, including values never listed,
    * runs the default sort-type branch.
    */
   public final int kind;
   /**
    * Receiver of the action. Its runtime type must match what the chosen kind casts it to.
    */
   public final Object target;


   public DispatchFunction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      // Reused as the change flag in kinds 8 and 10 and as the running index in kinds 14 and 19.
      int i = 0;
      kotlin.Pair pair = null;
      ScrollAnimData scrollHolder = null;
      ImageScaleData scaleHolder = null;
      Object result = null;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object target = this.target;
      switch(kind) {
      case 0:
         // Prints the placeholder instead of recursing when a collection contains itself as an
         // element.
         return value == (kotlin.collections.AbstractCollection)target ? "(this Collection)" : String.valueOf(value);
      case 2:
         ((androidx.sqlite.db.SupportSQLiteDatabase)value).setLocale((Locale)target); return unit;
      case 3: {
         BaseComicListView view = (BaseComicListView)target;
         int minimum = (Integer)value;
         // The result is never below the argument. With 5 adapter items and an argument of 8 it
         // returns 8; with 12 items it returns 12.
         return Math.max(view.pagingAdapter.getItemCount(), minimum);
      }
      case 6:
         ((kotlinx.coroutines.CompletableDeferred)target).complete(null);
         return unit;
      case 7:
         ((kotlin.jvm.internal.Ref.IntRef)target).element = (Integer)value;
         return unit;
      case 8: {
         ConfigImageScaleFragment fragment = (ConfigImageScaleFragment)target;
         MenuItem2 item = (MenuItem2)value;
         Object extra = item.getExtra();
         // Only an ImageScaleData extra is updated. Any other extra, or none, leaves the flag at 0
         // and returns false.
         if(extra instanceof ImageScaleData) {
            scaleHolder = (ImageScaleData)extra;
            result = scaleHolder;
         }

         if(result != null) {
            kotlin.Pair scale = fragment.getScaleDrawables();
            int first = ((Number)scale.getFirst()).intValue();
            int second = ((Number)scale.getSecond()).intValue();
            // Writes back and reports true only when either drawable differs, so an unchanged
            // selection returns false.
            if(scaleHolder.firstImage != first || scaleHolder.secondImage != second) {
               scaleHolder.firstImage = first;
               scaleHolder.secondImage = second;
               i = 1;
            }
         }

         return i != 0;
      }
      case 9: {
         MHConfigBean bean = (MHConfigBean)target;
         boolean isDefaultH = bean.isDefaultH;
         boolean isDefault = bean.isDefault;
         Menu menu = (Menu)value;
         // Remove is hidden for the default config. The default-H item shows only when the config
         // is neither default nor default-H, and its undo item shows only for default-H. A missing
         // menu item is skipped.
         MenuItem removeItem = menu.findItem(R.id.remove_config);
         if(removeItem != null) {
            removeItem.setVisible(!isDefault);
         }

         MenuItem defaultHItem = menu.findItem(R.id.default_h_config);
         if(defaultHItem != null) {
            defaultHItem.setVisible(!isDefault && !isDefaultH);
         }

         MenuItem removeDefaultHItem = menu.findItem(R.id.remove_default_h_config);
         if(removeDefaultHItem != null) {
            removeDefaultHItem.setVisible(isDefaultH);
         }

         return unit;
      }
      case 10: {
         ConfigScrollTypeFragment fragment = (ConfigScrollTypeFragment)target;
         MenuItem2 item = (MenuItem2)value;
         Object extra = item.getExtra();
         // Same pattern as kind 8: only a ScrollAnimData extra is compared with the fragment's
         // scroll resource and updated.
         if(extra instanceof ScrollAnimData) {
            scrollHolder = (ScrollAnimData)extra;
            result = scrollHolder;
         }

         if(result != null) {
            int scrollType = fragment.getScrollAnimRes();
            if(scrollHolder.value != scrollType) {
               scrollHolder.value = scrollType;
               i = 1;
            }
         }

         return i != 0;
      }
      case 14: {
         Map map = (LinkedHashMap)target;
         String line = (String)value;
         // Parses one line into a key and its values. An empty line adds nothing.
         if(line.length() != 0) {
            // Splits on runs of whitespace or on the other literal separator in the pattern. Empty
            // pieces are kept here and filtered below.
            Pattern pattern = Pattern.compile("\\s+|\u0013");
            Matcher matcher = pattern.matcher(line);
            Iterable parts;
            // With no separator, the whole line is the only piece, and a single piece never
            // produces a map entry.
            if(!matcher.find()) {
               parts = kotlin.collections.CollectionsKt.listOf(line.toString());
            } else {
               ArrayList split = new ArrayList<>(10);
               int start = 0;

               do {
                  split.add(line.subSequence(start, matcher.start()).toString());
                  start = matcher.end();
               } while(matcher.find());

               // Adds the tail after the last separator, so "k a b" gives [k, a, b].
               split.add(line.subSequence(start, line.length()).toString());
               parts = split;
            }

            ArrayList kept = new ArrayList<>();
            for(Object part : parts) {
               int next = i + 1;
               if(i < 0) {
                  kotlin.collections.CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               String text = (String)part;
               // Empty pieces are dropped everywhere. The fixed marker string is dropped
               // everywhere except as the first piece, so the key itself may equal it.
               if(text.length() > 0 && (i == 0 || !text.equals("\ud86d\uddf5"))) {
                  kept.add(part);
               }

               i = next;
            }

            // At least two kept pieces are needed. "k a b" puts k -> [a, b], a lone key is
            // ignored, and a repeated key replaces the earlier list.
            if(kept.size() > 1) {
               pair = new kotlin.Pair(kotlin.collections.CollectionsKt.first(kept), kept.subList(1, kept.size()));
               result = pair;
            }
         }

         if(result != null) {
            map.put((String)pair.getFirst(), (List)pair.getSecond());
         }

         return unit;
      }
      case 17: {
         FileViewFragment fragment = (FileViewFragment)target;
         List children = ((FileItem)value).getChildren();
         // A folder whose children are null is shown as an empty list.
         List list = children == null ? kotlin.collections.EmptyList.INSTANCE : children;
         FileViewBinding binding = (FileViewBinding)fragment.getBinding();
         ((FileAdapter)binding.recyclerView.getAdapter()).submit(list);
         // Enabled only while the folder stack holds more than one entry, which matches the
         // condition under which FragmentActionRunnable kind 1 pops a level.
         fragment.getClickListener().setEnabled(fragment.getViewModel().pending.size() > 1);
         return unit;
      }
      case 21: {
         ScanCallbacks callbacks = (ScanCallbacks)target;
         String error = (String)value;
         // With null callbacks the error is dropped without logging.
         if(callbacks != null) {
            String message = "root list files error : ".concat(error);
            ScanCallbacks.addLogEntry(callbacks, LogLevel.E, message);
         }

         return unit;
      }
      case 22: {
         androidx.lifecycle.LifecycleOwner activity = (androidx.lifecycle.LifecycleOwner)target;
         boolean granted = (Boolean)value;
         // Handles a permission result by starting a coroutine in the owner's lifecycle scope, so
         // the work is cancelled when that lifecycle is destroyed.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PolicyGrantContinuation(granted, null));
         return unit;
      }
      case 23:
         ((CopyOnWriteArrayList)target).add((FileItem)value);
         // Always reports TRUE, whatever the list's own add returns.
         return Boolean.TRUE;
      case 24:
         ((MHImageView)target).setLoading(false);
         return unit;
      case 25: {
         ComicListShowType showType = (ComicListShowType)target;
         MHTabShowTypeBean bean = (MHTabShowTypeBean)value;
         bean.setShowType(showType);
         return unit;
      }
      case 27:
         ((MHTouchGesture)target).setLongPressEnabled((Boolean)value, null);
         return unit;
      case 19: {
         LocWarehouseFragment fragment = (LocWarehouseFragment)target;
         List warehouses = (List)value;
         int size = warehouses.size();
         // Builds one row per warehouse carrying its position and the total count. For example,
         // three warehouses give rows 0, 1 and 2, each with size 3.
         ArrayList items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(warehouses, 10));
         Iterator iterator = warehouses.iterator();

         while(true) {
            int index = i;
            if(!iterator.hasNext()) {
               break;
            }

            Object next = iterator.next();
            i = index + 1;
            // Guards the running index against int overflow before it is used as a position.
            if(index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
               throw null;
            }

            WarehouseEntity warehouse = (WarehouseEntity)next;
            // The long id is cast to int before it is attached to the row.
            int warehouseId = (int)warehouse.id;
            String name = warehouse.name;
            String refreshText = fragment.getString(R.string.warehouse_setting_item_refresh_loc);
            String lastPathSegment = warehouse.path.getLastPathSegment();
            // The card holds the refresh label and the warehouse entity itself, so the row carries
            // the whole entity along with its display fields.
            MDCardItemData cardData = new MDCardItemData(refreshText, true, warehouse);
            items.add(new MenuItem2(name, index, size, Integer.valueOf(warehouseId), lastPathSegment, cardData, 64));
         }

         // The whole list is replaced in one submit rather than row by row.
         fragment.submitList(items);
         return unit;
      }
      case 28:
         ((List)target).add((String)value);
         return unit;
      default: {
         // Catches every kind without its own case, so for those kinds the target must be a
         // ComicListSortType.
         ComicListSortType sortType = (ComicListSortType)target;
         MHTabConfigBean bean = (MHTabConfigBean)value;
         bean.setSortType(sortType);
         return unit;
      }
      }
   }
}
