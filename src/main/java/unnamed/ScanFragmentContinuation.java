/*
 * Continuation for ScanFragment.applyInsetsSuspend. On resume it stores the result, sets the sign
 * bit of label, and calls applyInsetsSuspend again with false and itself, so result and label come
 * back on the same object.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment;

import java.io.UnsupportedEncodingException;

public final class ScanFragmentContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final ScanFragment fragment;

   public ScanFragmentContinuation(ScanFragment fragment, Continuation2 completion) {
      super(completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) throws UnsupportedEncodingException {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.fragment.applyInsetsSuspend(false, this);
   }
}
