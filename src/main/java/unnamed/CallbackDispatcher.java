package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One object serves many single-method callbacks. Where a method serves several callers, kind
 * picks the branch, and target is cast to the type that branch expects. A kind paired with the
 * wrong target type fails with ClassCastException only when the callback fires.
 */
public final class CallbackDispatcher implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback, androidx.core.view.OnApplyWindowInsetsListener, okhttp3.EventListener.Factory {
   // Selects which of the wrapped callbacks this instance stands for.
   public final int kind;
   public final Object target;

   public CallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public boolean shouldKeepOnScreen() {
      // Inverts the launched flag: the condition holds until the view model reports launched.
      return !((SplashViewModel)((SplashScreenActivity)this.target).splashViewModel.getValue()).launched;
   }

   /**
    * Kind 3 handles a ComicActivity result. Every other kind treats the result as a Uri and starts
    * a warehouse import.
    */
   @Override
   public void onActivityResult(Object result) {
      int kind = this.kind;
      switch(kind) {
      // Kind 3 (ComicActivity) and the default (LocWarehouseFragment) wait in CallbackDispatcherPending.
      default:
         throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not in the build yet");
      }
   }

   /**
    * Ignores the call and returns the same listener for every call.
    */
   @Override
   public okhttp3.EventListener create(okhttp3.Call call) {
      return (okhttp3.EventListener)this.target;
   }


   /**
    * Kind 2 reads a color, kind 8 the chapter sheet's pick, and any other kind a tag result. A missing or null
    * parcelable skips the callback.
    */
   @Override
   public void onFragmentResult(String requestKey, Bundle result) {
      int kind = this.kind;
      switch(kind) {
      case 8: {
         ComicEventHandler tabCallback = (ComicEventHandler)this.target;
         Parcelable tab = (Parcelable)androidx.core.os.BundleCompat.getParcelable(result, "RESULT_KEY_FOR_CHILD_BOTTOM_SHEET", Parcelable.class);
         if (tab != null) {
            tabCallback.invoke(tab);
         }
         return;
      }
      // Kind 2 and the default (tag result) wait in CallbackDispatcherPending.
      default:
         throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not in the build yet");
      }
   }

   /**
    * Kind 9 reports two bottom inset values, kind 10 passes the view with a top and a bottom
    * inset, and other kinds update the tracker. Every branch returns the insets unchanged.
    */
   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      int kind = this.kind;
      switch(kind) {
      case 9: {
         kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2)this.target;
         view.getClass();
         androidx.core.view.WindowInsetsCompat source = insets;
         androidx.core.graphics.Insets barInsets = source.getInsets(519);
         barInsets.getClass();
         androidx.core.graphics.Insets imeInsets = source.getInsets(8);
         imeInsets.getClass();
         callback.invoke(barInsets.bottom, imeInsets.bottom);
         return insets;
      }
      case 10: {
         kotlin.jvm.functions.Function3 callback = (kotlin.jvm.functions.Function3)this.target;
         view.getClass();
         androidx.core.view.WindowInsetsCompat source = insets;
         int top = source.getInsets(1).top;
         int bottom = source.getInsets(2).bottom;
         callback.invoke(view, top, bottom);
         return insets;
      }
      // The default (InsetsTracker) waits in CallbackDispatcherPending.
      default:
         throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not in the build yet");
      }
   }

   /**
    * Each kind reacts to exactly one menu id and ignores every other item.
    */
   @Override
   public boolean onMenuItemClick(MenuItem menuItem) {
      int kind = this.kind;
      switch(kind) {
      case 4: {
         ConfigSettingFragment fragment = (ConfigSettingFragment)this.target;
         if (menuItem.getItemId() == R.id.reinit) {
            String format = fragment.getString(R.string.is_reinit_config);
            format.getClass();
            MHConfigBean bean = fragment.getViewModel().getConfigForType();
            String name;
            // A missing config or name becomes an empty string, so the format still receives its
            // single argument.
            if (bean == null || (name = bean.name) == null) {
               name = "";
            }

            MhHelper.showMessageDialog(fragment.requireContext(), null, String.format(format, Arrays.copyOf(new Object[]{name}, 1)), null,
                  new SettingActions(fragment, 2), 58);
         }
         return true;
      }
      // Kinds 0, 14 and the default (TabListFragment) wait in CallbackDispatcherPending.
      default:
         throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not in the build yet");
      }
   }
}
