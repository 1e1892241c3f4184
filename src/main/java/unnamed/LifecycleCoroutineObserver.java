/*
 * Bridges lifecycle events to a coroutine. A start event launches the block in the given scope and
 * stores the job in the shared ref, and a stop event cancels and clears that job. The destroy
 * event completes the waiting continuation with Unit.
 */
package unnamed;

/**
 * Launches the block when the start event arrives, cancels it on the stop event
 * and resumes the waiting continuation once the lifecycle is destroyed.
 */
public final class LifecycleCoroutineObserver implements LifecycleCallback {
    public final LifecycleEvent startEvent;
    /**
     * Shared holder for the running job; written on start and cancelled and cleared on stop.
     */
    public final Ref jobRef;
    public final CoroutineScope4 scope;
    public final LifecycleEvent stopEvent;
    public final ContinuationHandle continuation;
    public final Mutex mutex;
    public final SuspendFunction block;

    public LifecycleCoroutineObserver(LifecycleEvent startEvent, Ref ref, CoroutineScope4 coroutineScope4, LifecycleEvent stopEvent, ContinuationHandle continuation, Mutex mutex, SuspendFunction suspendFunction) {
        this.startEvent = startEvent;
        this.jobRef = ref;
        this.scope = coroutineScope4;
        this.stopEvent = stopEvent;
        this.continuation = continuation;
        this.mutex = mutex;
        this.block = suspendFunction;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        LifecycleEvent start = this.startEvent;
        Ref ref = this.jobRef;
        // The start branch returns at once, so a start event never reaches the destroy check
        // below.
        if (event == start) {
            // The launched lambda wraps both the mutex and the block; the arguments 15 and 3 are
            // passed through unchanged.
            ref.element = CoroutineLauncher.launch(this.scope, null, null, new SuspendActionLambda(this.mutex, this.block, null, 15), 3);
            return;
        } else if (event == this.stopEvent) {
            CoroutineJob coroutineJob = (CoroutineJob) ref.element;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
            ref.element = null;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
