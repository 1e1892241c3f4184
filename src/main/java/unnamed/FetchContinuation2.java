/*
 * Coroutine continuation that records the resumed value and re-enters
 * MhDataRepository.queryHistoryList. It passes null as the first argument and itself as the
 * continuation.
 */
package unnamed;

public final class FetchContinuation2 extends Continuation2 {
    public ValueHolder valueHolder;
    public FlagHolder firstFlag;
    public ComicBundle bundle;
    public FlagHolder secondFlag;
    public Object result;
    public int label;
    public final MhDataRepository repository;

    public FetchContinuation2(MhDataRepository downloadRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resuming, which is the flag
        // Kotlin suspend state machines test on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryHistoryList(null, this);
    }
}
