/*
 * Continuation for ScanDelay.refreshCacheSize. On resume it records the result, sets the sign bit
 * of label, and calls refreshCacheSize again with itself.
 */
package unnamed;

public final class ScanDelayContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final ScanDelay owner;

   public ScanDelayContinuation(ScanDelay owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.refreshCacheSize(this);
   }
}
