package unnamed;

import android.content.Context;

import com.zenrevo.mh_ark.R;

import java.util.ArrayList;

/**
 * Runs one of several screen actions chosen by kind. The target is cast to whatever type that kind
 * expects, so a kind paired with the wrong target throws ClassCastException.
 */
public final class FragmentActionRunnable extends androidx.activity.OnBackPressedCallback implements Runnable {
   public final int kind;
   public final Object target;


   public FragmentActionRunnable(int kind, Object target) {
      super(false);
      this.kind = kind;
      this.target = target;
   }

   /**
    * Passes true to the base instead of false, and stores the owner as the target.
    */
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
      // Kinds 0 to 5 and the default (WebDavSettingFragment) wait in FragmentActionRunnablePending.
      default:
         throw new IllegalStateException("FragmentActionRunnable kind " + kind + " is not in the build yet");
      }
   }
}
