/*
 * Coroutine continuation that records the resumed value and re-enters MHNativeFile.readFile on the
 * held file. It passes null for the four leading arguments and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.zenrevo.mhview.databean.other.MHNativeFile;

public final class FileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MHNativeFile file;

    public FileContinuation(MHNativeFile mHNativeFile, ContinuationImpl continuation) {
        super(continuation);
        this.file = mHNativeFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.file.readFile(null, null, null, null, this);
    }
}
