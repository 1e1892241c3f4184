/*
 * Resumption state for a suspended ChannelFlow.emit call. invokeSuspend stores the resumed result,
 * sets the top bit of label and re-enters emit with this continuation.
 */
package unnamed;

public final class ChannelFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelFlow this$0;

    public ChannelFlowEmitContinuation(ChannelFlow $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
