/*
 * Resumes MainListFragment.loadData. It stores the result, sets the sign bit of label to flag
 * re-entry, and calls loadData again with itself.
 */
package unnamed;

public final class SuspendContinuationImpl extends Continuation2 {
   public Object result;
   public int label;
   public final MainListFragment owner;


   public SuspendContinuationImpl(MainListFragment owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadData(false, this);
   }
}
