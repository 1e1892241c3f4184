/*
 * Continuation for a suspended TabShowTypeSaver.saveD call: on resume it stores the result, sets
 * the sign bit of label, and re-enters saveD with itself so that call's state machine can
 * continue.
 */
package unnamed;

public final class TabShowTypeSaveContinuation extends Continuation2 {
    public SaverState savedState;
    public Object result;
    public int label;
    public final TabShowTypeSaver saver;

    public TabShowTypeSaveContinuation(TabShowTypeSaver tab, Continuation2 completion) {
        super(completion);
        this.saver = tab;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.saver.saveD(null, this);
    }
}
