/*
 * Continuation state object for a suspending updateTabSettings call on the repository. It keeps
 * the resumed result and a label, and on resumption calls back into that method with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongArgSuspendState extends ContinuationImpl {
    public Object result;
    public int label;
    public final MhDataRepository host;

    public LongArgSuspendState(MhDataRepository downloadRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.host = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, marking this object as a resumed state
        // rather than a fresh call; the placeholder arguments are passed unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.host.updateTabSettings(0L, null, false, null, this);
    }
}
