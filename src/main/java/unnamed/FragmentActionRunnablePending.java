package unnamed;

/*
 * FragmentActionRunnablePending: cases of FragmentActionRunnable.run moved verbatim out of it (left out
 * of the build, listed in build/excluded.txt) because they name classes not in the build yet. Per kind,
 * what it waits for and which screen constructs it:
 *   (0 - ConfigSettingFragment's save / don't save, built by ConfigSettingAction, is back in FragmentActionRunnable)
 *   (1 - FileViewFragment's up action, is back in FragmentActionRunnable)
 *   2 - PagingController
 *   3 - HideTabFragment's Action(fragment, 0/1) confirm listeners (no file holds Action)
 *   4 - NavigatorHolder, SelectionNavigator, BackStackEntry
 *   (5 - ScanFragment, is back in FragmentActionRunnable)
 *   (default - WebDavSettingFragment.goBack, is back in FragmentActionRunnable)
 * Until then these kinds throw in FragmentActionRunnable.run. Each case goes back into the switch of
 * run (the default body replaces the throw) when those classes land.
 */

import android.content.Context;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.HideTabFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;

import java.util.ArrayList;

final class FragmentActionRunnablePending {
   public final int kind = 0;
   public final Object target = null;

   // was: cases of FragmentActionRunnable.run
   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 2: {
         PagingController controller = (PagingController)target;
         controller.setLoading(true);
         // Marks loading first, then fetches the next page if there is one, otherwise refreshes
         // from the start.
         if(controller.state.hasMore) {
            controller.loadMore();
         } else {
            controller.refresh.refresh();
         }

         return;
      }
      case 3: {
         HideTabFragment fragment = (HideTabFragment)target;
         ComicRequestState requestState = fragment.getViewModel();
         // A difference between settings and state counts as unsaved changes, so the user is asked
         // before anything is synced.
         if(!kotlin.jvm.internal.Intrinsics.areEqual(requestState.getSettings(), requestState.getState())) {
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.is_save_change);
            String saveText = fragment.getString(R.string.save);
            MhHelper.showConfirmDialog(context, null, message, saveText, null, fragment.getString(R.string.no_save), new Action(fragment, 0), null, new Action(fragment, 1), 338);
         } else {
            fragment.syncHideState(false);
         }

         return;
      }
      case 4: {
         SelectionNavigator navigator = ((NavigatorHolder)target).navigator;
         // Does nothing when the selection is empty. The selection is cleared only if navigating
         // to the top entry's route succeeds.
         if(!navigator.selected.isEmpty()) {
            BackStackEntry entry = navigator.peek();
            if(navigator.navigateTo(entry.route.id, true, false)) {
               navigator.clear();
            }
         }

         return;
      }
      }
   }
}
