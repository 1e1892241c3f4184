/*
 * Resumes FlowCombiner.collect after a suspension, keeping the last result and a state label
 * between calls.
 */
package unnamed;

public final class FlowCollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public Emitter owner;
    public final FlowCombiner flow;

    public FlowCollectContinuation(FlowCombiner flowCombiner, Continuation completion) {
        super(completion);
        this.flow = flowCombiner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this continuation as a resumption before collect is
        // re-entered with it.
        this.label |= 0x80000000;
        return this.flow.collect(null, this);
    }
}
