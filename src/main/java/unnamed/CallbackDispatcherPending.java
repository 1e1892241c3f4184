package unnamed;

/*
 * CallbackDispatcherPending: parts of CallbackDispatcher moved verbatim out of it (left out of the
 * build, listed in build/excluded.txt) because they name classes not in the build yet. Per part, what
 * it waits for and which screen constructs it:
 *   canHandleDrag, updateContentDescription, onCancel - library code (Material's drag handle and end
 *       icon, a cancellable task) merged in; they wait for the interfaces DragHandleAction,
 *       TooltipRefresher, CancelListener (and ItemCallback) and EndIconHolder/CancellableTask, which no
 *       file holds; nothing in the app constructs them. The interfaces go back on CallbackDispatcher's
 *       implements list with them.
 *   onFragmentResult 2 - ColorResult;
 *       default - TagResultHandler, TagResult
 *   onApplyWindowInsets default - InsetsTracker, InsetsListenerEntry, StringFormatter.indexError
 *   onMenuItemClick (0, SettingsListFragmentBase, 4, ConfigSettingFragment, and 14, ReadFragment,
 *       are back in CallbackDispatcher); default - TabListFragment, LambdaDispatcher
 * (onActivityResult 3, ComicActivity's config result, is back in CallbackDispatcher.)
 * Until then these kinds throw in CallbackDispatcher. Each case goes back into the switch of the same
 * method of CallbackDispatcher (the default body replaces the throw) when those classes land.
 */

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.ComicActivity;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CallbackDispatcherPending {
   public final int kind = 0;
   public final Object target = null;

   @Override
   public boolean canHandleDrag(View view) {
      return ((BottomSheetDragHandleView)this.target).c();
   }

   // was: cases of CallbackDispatcher.onActivityResult
   @Override
   public void onActivityResult(Object result) {
      int kind = this.kind;
      switch(kind) {
      // (default: back in CallbackDispatcher.onActivityResult)
      }
   }

   @Override
   public void updateContentDescription() {
      CheckableImageButton iconButton = ((EndIconHolder)this.target).iconButton;
      // The tooltip always mirrors the button's current content description.
      androidx.appcompat.widget.TooltipCompat.setTooltipText(iconButton, iconButton.getContentDescription());
   }

   // was: cases of CallbackDispatcher.onFragmentResult
   @Override
   public void onFragmentResult(String requestKey, Bundle result) {
      int kind = this.kind;
      switch(kind) {
      case 2: {
         DispatchFunction colorCallback = (DispatchFunction)this.target;
         ColorResult color = (ColorResult)androidx.core.os.BundleCompat.getParcelable(result, "RESULT_KEY_FOR_COLOR_SELECT", ColorResult.class);
         if (color != null) {
            colorCallback.invoke(color);
         }
         return;
      }
      default: {
         TagResultHandler tagCallback = (TagResultHandler)this.target;
         TagResult tag = (TagResult)androidx.core.os.BundleCompat.getParcelable(result, "RESULT_KEY_FOR_MANAGE_TAG_BOTTOM_SHEET", TagResult.class);
         if (tag != null) {
            tagCallback.invoke(tag);
         }
         return;
      }
      }
   }

   // was: the default case of CallbackDispatcher.onApplyWindowInsets
   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      int kind = this.kind;
      switch(kind) {
      default: {
         InsetsTracker tracker = (InsetsTracker)this.target;
         ArrayList listeners = tracker.listeners;
         androidx.core.view.WindowInsetsCompat source = insets;
         androidx.core.graphics.Insets visible = androidx.core.graphics.Insets.min(source.getInsets(519), source.getInsets(64));
         androidx.core.graphics.Insets stable = androidx.core.graphics.Insets.min(source.getInsetsIgnoringVisibility(519), source.getInsetsIgnoringVisibility(64));
         // Only walk the listeners when the insets actually changed.
         if (!visible.equals(tracker.insets) || !stable.equals(tracker.stableInsets)) {
            // Both values are stored, so the next call compares against them and an identical
            // dispatch is skipped.
            tracker.insets = visible;
            tracker.stableInsets = stable;

            for(int i = listeners.size() - 1; i >= 0; --i) {
               ArrayList callbacks = ((InsetsListenerEntry)listeners.get(i)).callbacks;

               for(int j = callbacks.size() - 1; j >= 0; --j) {
                  throw StringFormatter.indexError(callbacks, j);
               }
            }
         }

         return insets;
      }
      }
   }

   @Override
   public void onCancel() {
      ((CancellableTask)this.target).cancel();
   }

   // was: cases of CallbackDispatcher.onMenuItemClick
   @Override
   public boolean onMenuItemClick(MenuItem menuItem) {
      int kind = this.kind;
      switch(kind) {
      // (case 0: back in CallbackDispatcher.onMenuItemClick)
      // (case 14: back in CallbackDispatcher.onMenuItemClick)
      default: {
         TabListFragment fragment = (TabListFragment)this.target;
         if (menuItem.getItemId() == R.id.action_default_tab) {
            ArrayList<kotlin.Pair> tabs = new ArrayList<>();
            // Fixed entries use ids -1, -2 and -3 and always come first. Warehouse entries follow
            // in getItems order, and only for items whose data is IconButtonData with a
            // WarehouseItem payload.
            tabs.add(new kotlin.Pair(fragment.requireContext().getString(R.string.main_drawer_item_2), Long.valueOf(-1L)));
            tabs.add(new kotlin.Pair(fragment.requireContext().getString(R.string.main_drawer_item_3), Long.valueOf(-2L)));
            tabs.add(new kotlin.Pair(fragment.requireContext().getString(R.string.main_drawer_item_4), Long.valueOf(-3L)));

            for (MenuItem2 item : (List<MenuItem2>)fragment.getItems()) {
               Object data = item.data;
               IconButtonData iconData;
               if (data instanceof IconButtonData) {
                  iconData = (IconButtonData)data;
               } else {
                  iconData = null;
               }

               Parcelable payload;
               if (iconData != null) {
                  payload = (Parcelable) iconData.value;
               } else {
                  payload = null;
               }

               WarehouseItem warehouse = null;
               if (payload instanceof WarehouseItem) {
                  warehouse = (WarehouseItem)payload;
               }

               if (warehouse != null) {
                  String title = item.title;
                  Long id = warehouse.id;
                  tabs.add(new kotlin.Pair(title, id));
               }
            }

            long defaultTabId = AppConfig.INSTANCE.getDefaultTabId();
            int size = tabs.size();
            int index = 0;

            // Linear search for the stored default id. With no match the first entry is
            // preselected, e.g. three fixed tabs plus two warehouse tabs and an unknown id give
            // index 0.
            while(true) {
               if (index >= size) {
                  index = 0;
                  break;
               }

               if (((Number)tabs.get(index).getSecond()).longValue() == defaultTabId) {
                  break;
               }

               ++index;
            }

            Context context = fragment.requireContext();
            String title = fragment.requireContext().getString(R.string.default_tab);
            title.getClass();
            ArrayList<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tabs, 10));

            // names keeps the order of tabs, so a position chosen in the dialog is the same
            // position in tabs.
            for (kotlin.Pair tab : tabs) {
               names.add((String)tab.getFirst());
            }

            MhHelper.showSingleChoiceDialog(context, title, (String[])names.toArray(new String[0]), index, null, null,
                  new LambdaDispatcher(tabs, 24, fragment), 240);
            return true;
         }
         return true;
      }
      }
   }
}
