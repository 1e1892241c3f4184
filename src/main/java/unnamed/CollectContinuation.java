/*
 * Continuation state for a suspending collect call on a FlowOperator: it keeps the resumed result
 * and a label, and on resume re-enters collect with itself.
 */
package unnamed;

public final class CollectContinuation extends ContinuationImpl {
    public final FlowOperator owner;
    public Object result;
    public int label;
    public FlowOperator operator;
    public FlowCollector collector;

    public CollectContinuation(FlowOperator owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption for collect's state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
