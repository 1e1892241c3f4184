/*
 * Continuation for FileItem.getChildren: on resume it stores the value in result, sets the sign
 * bit of label and calls getChildren again, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final FileItem owner;
    public int label;

    public Object result;
    public boolean isLastCall;
    public boolean isFirstCall;

    public FetchContinuation(FileItem fileItem, ContinuationImpl types) {
        super(types);
        owner = fileItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getChildren(false, false, null, this);
    }
}
