/*
 * A coroutine continuation for AppContext.process that stores the resumed result and calls process
 * again with itself.
 */
package unnamed;

public final class ResultContinuation2 extends v00 {
    public uq2 manager;
    public Object result;
    public int label;

    public ResultContinuation2(t00 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, as Kotlin state machines do on resume, before calling process
        // again.
        this.label |= Integer.MIN_VALUE;
        return AppContext.process(null, null, this);
    }
}
