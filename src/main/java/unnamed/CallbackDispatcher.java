/*
 * Implements several AndroidX and OkHttp callback interfaces in one class: the constructor's kind
 * picks the branch each callback method runs, and target is the object that branch acts on. Each
 * branch casts target without checking it, so every kind must be paired with a target of the
 * matching type. Activity results, fragment results, toolbar menu clicks, window insets, the
 * splash-screen keep condition and OkHttp listener creation each go through here to the target's
 * view model, its coroutines or a Kotlin function.
 */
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
import com.zenrevo.mh_ark.ui.ComicActivity;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CallbackDispatcher implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback, androidx.core.view.OnApplyWindowInsetsListener, okhttp3.EventListener.Factory {
   // Selects which of the wrapped callbacks this instance stands for.
   public final int kind;
   /**
    * Object the chosen branch acts on, for example a SplashScreenActivity for the splash condition
    * or a LocWarehouseFragment for the default activity-result branch.
    */
   public final Object target;

   public CallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public boolean shouldKeepOnScreen() {
      // Keeps the splash screen visible until the splash view model's launched flag turns true;
      // kind is not read here, so target must be a SplashScreenActivity wherever this condition is
      // used.
      return !((SplashViewModel)((SplashScreenActivity)this.target).splashViewModel.getValue()).launched;
   }

   @Override
   public void onActivityResult(Object result) {
      int kind = this.kind;
      // Kind 3 handles a config pick returned to ComicActivity, and any other kind treats the
      // result as a picked Uri for the warehouse fragment.
      switch(kind) {
      case 3: {
         ComicActivity activity = (ComicActivity)this.target;
         androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
         // Dereferences the result, so a null result fails here with a NullPointerException.
         activityResult.getClass();
         // -1 is Activity.RESULT_OK, so a cancelled result or any other code does nothing.
         if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
               Object extra;
               // From API 34 the typed IntentCompat lookup is used; older releases read the
               // untyped extra and drop it unless it is a ResultBean, so both paths yield either a
               // ResultBean or null.
               if (Build.VERSION.SDK_INT >= 34) {
                  extra = androidx.core.content.IntentCompat.getParcelableExtra(data, "result_bean", ResultBean.class);
               } else {
                  Class<ResultBean> beanClass = ResultBean.class;
                  extra = data.getParcelableExtra("result_bean");
                  if (!beanClass.isInstance(extra)) {
                     extra = null;
                  }
               }

               ResultBean resultBean = (ResultBean)extra;
               if (resultBean != null) {
                  MHConfigBean selected = resultBean.selectedConfig;
                  MHConfigBean defaultConfig = resultBean.defaultConfig;
                  boolean defaultChanged;
                  // The default config counts as changed only when its configId differs from the
                  // one the view model holds now.
                  if (activity.getViewModel().getDefaultConfig().configId != defaultConfig.configId) {
                     defaultChanged = true;
                  } else {
                     defaultChanged = false;
                  }

                  MHConfigBean current = activity.getViewModel().selectedConfig;
                  // The ids are boxed as Long so that null compares equal only to null: current id
                  // 5 against a null selection gives sameSelected false.
                  boolean sameSelected = kotlin.jvm.internal.Intrinsics.areEqual(current != null ? Long.valueOf(current.configId) : null,
                        selected != null ? Long.valueOf(selected.configId) : null);
                  boolean selectedChanged = !sameSelected;
                  // The view model is updated on every valid result; only the logging and the
                  // prefetch coroutine below need an actual change.
                  activity.getViewModel().updateConfigs(defaultConfig, selected, true);
                  if (defaultChanged || !sameSelected) {
                     AppComponent appComponent = activity.getViewModel().appComponent;
                     AnalyticsLogger.log(UpdateType.UPDATE_ITEM, appComponent);
                     // Launched in the activity's lifecycle scope, so the coroutine is cancelled
                     // when the activity is destroyed.
                     kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ComicPrefetchCoroutine(activity, defaultChanged, resultBean, selectedChanged, null));
                  }
               }
            }
         }
         return;
      }
      default: {
         LocWarehouseFragment fragment = (LocWarehouseFragment)this.target;
         Uri uri = (Uri)result;
         // Scoped to the fragment's view lifecycle rather than the fragment itself, so the import
         // stops when the view is destroyed.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2)new WarehouseImportCoroutine(uri, fragment, null));
         return;
      }
      }
   }

   @Override
   public okhttp3.EventListener create(okhttp3.Call call) {
      // Every call gets the same target instance, so all calls share one listener; target must be
      // an okhttp3.EventListener.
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
         // Kind 8's target is a ComicEventHandler that receives the chosen tab.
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

   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      int kind = this.kind;
      switch(kind) {
      case 9: {
         kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2)this.target;
         view.getClass();
         androidx.core.view.WindowInsetsCompat source = insets;
         // Only the bottom edges of the two inset types reach the callback, and the insets are
         // returned unchanged so they still reach child views.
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
         // Kind 10 passes the view itself plus the top edge of one inset type and the bottom edge
         // of another.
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

   @Override
   public boolean onMenuItemClick(MenuItem menuItem) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         SettingsListFragmentBase fragment = (SettingsListFragmentBase)this.target;
         // Only the help item does anything, but true is returned for every item, so any click
         // counts as handled.
         if (menuItem.getItemId() == R.id.warehouse_help) {
            fragment.onEmptyState();
         }
         return true;
      }
      case 4: {
         ConfigSettingFragment fragment = (ConfigSettingFragment)this.target;
         if (menuItem.getItemId() == R.id.reinit) {
            String format = fragment.getString(R.string.is_reinit_config);
            format.getClass();
            MHConfigBean bean = fragment.getViewModel().getConfigForType();
            String name;
            // A missing config or a null name becomes an empty string, so the format still fills
            // its one placeholder.
            if (bean == null || (name = bean.name) == null) {
               name = "";
            }

            // Arrays.copyOf wraps the name as the one-element varargs array that String.format
            // fills into the message.
            MhHelper.showMessageDialog(fragment.requireContext(), null, String.format(format, Arrays.copyOf(new Object[]{name}, 1)), null,
                  new SettingActions(fragment, 2), 58);
         }
         return true;
      }
      case 14: {
         ReadFragment fragment = (ReadFragment)this.target;
         if (menuItem.getItemId() == R.id.action_detail) {
            ReaderViewModel viewModel = fragment.getReadViewModel();
            // Auto-play is turned off first so that it does not keep running while the screen
            // closes.
            if (viewModel.isAutoPlay()) {
               viewModel.autoPlayLive.setValue(Boolean.FALSE);
            }

            ((androidx.activity.OnBackPressedCallback)fragment.backPressCallback.getValue()).setEnabled(false);
            // The fragment's own back callback was disabled on the line above, so this press skips
            // it and goes to the next enabled handler in the dispatcher.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
         }
         return true;
      }
      // The default (TabListFragment) waits in CallbackDispatcherPending.
      default:
         throw new IllegalStateException("CallbackDispatcher kind " + kind + " is not in the build yet");
      }
   }
}
