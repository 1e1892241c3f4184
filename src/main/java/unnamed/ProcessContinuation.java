/*
 * Coroutine continuation that records the resumed value and re-enters
 * MhDataRepository.updateTabSort with 0L, null and itself as arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MhDataRepository repository;

    public ProcessContinuation(MhDataRepository downloadRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateTabSort(0L, null, this);
    }
}
