/*
 * Runs one of several fragment actions chosen by kind, usable both as a Runnable and as a
 * back-press callback that forwards to run. Kind 0 asks whether to save changed page settings,
 * kind 1 steps up one folder in the file browser, and kind 5 leaves the scan screen once scanning
 * is finished. Unlisted kinds call goBack on the WebDAV settings fragment.
 */
package unnamed;

import android.content.Context;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;

import java.util.ArrayList;

public final class FragmentActionRunnable extends androidx.activity.OnBackPressedCallback implements Runnable {
   public final int kind;
   public final Object target;


   /**
    * Creates the back-press callback disabled. The other constructor, which takes its arguments in
    * the opposite order, creates it enabled.
    */
   public FragmentActionRunnable(int kind, Object target) {
      super(false);
      this.kind = kind;
      this.target = target;
   }

   public FragmentActionRunnable(Object owner, int kind) {
      super(true);
      this.kind = kind;
      this.target = owner;
   }

   /** As a back press handler (kinds 0 and 3), a back press runs the action. */
   @Override
   public final void handleOnBackPressed() {
      run();
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         ConfigSettingFragment fragment = (ConfigSettingFragment)target;
         PageModeConfig config = fragment.getViewModel();
         // Reloads settings without asking only when both config pairs are equal. Otherwise a
         // dialog offers save or discard through ConfirmListener kinds 0 and 1.
         if(java.util.Objects.equals(config.originalConfig, config.defaultConfig) && java.util.Objects.equals(config.configForHBean, config.modeConfig)) {
            fragment.reloadSettings(false);
         } else {
            Context context = fragment.getContext();
            String message = fragment.getString(R.string.is_save_change);
            String saveText = fragment.getString(R.string.save);
            MhHelper.showConfirmDialog(context, null, message, saveText, null, fragment.getString(R.string.no_save), new ConfirmListener(fragment, 0), null, new ConfirmListener(fragment, 1), 338);
         }

         return;
      }
      case 1: {
         WebDavSession session = ((FileViewFragment)target).getViewModel();
         ArrayList pending = session.pending;
         // Keeps the root folder: with one entry on the stack nothing is popped.
         if(pending.size() > 1) {
            try {
               ((FileItem)pending.remove(pending.size() - 1)).clearChildren();
            } catch (Exception ignored) {
            }

            // Publishes a copy of the stack so observers receive a new list rather than the
            // mutable one.
            session.cache.setValue(kotlin.collections.CollectionsKt.toList(pending));
         }

         return;
      }
      case 5: {
         ScanFragment fragment = (ScanFragment)target;
         // Navigates only when the finished flag is exactly TRUE. A null or false value ignores
         // the call.
         if(kotlin.jvm.internal.Intrinsics.areEqual(fragment.getViewModel().finished.getValue(), Boolean.TRUE)) {
            fragment.navigateToWarehouse();
         }

         return;
      }
      // Kinds 2 to 4 wait in FragmentActionRunnablePending.
      case 2: case 3: case 4:
         throw new IllegalStateException("FragmentActionRunnable kind " + kind + " is not in the build yet");
      default:
         ((WebDavSettingFragment)target).goBack();
      }
   }
}
