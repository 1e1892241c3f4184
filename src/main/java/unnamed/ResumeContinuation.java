/*
 * Continuation for fetchList of UriPermissionViewModel: it stores the resumed result, flags the
 * label as resumed, and re-enters fetchList with itself.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl {
    public ResumeState spilled;
    public final UriPermissionViewModel owner;
    public Object result;
    public int label;

    public ResumeContinuation(UriPermissionViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchList(this);
    }
}
