/*
 * Continuation wrapper that saves and restores thread-context elements around resuming a
 * coroutine. Unless the continuation's interceptor is a ContextDispatcher, the constructor records
 * the scope and its previous context value in a per-thread slot. afterResume and afterCompletion
 * restore from that slot. canSkipRestore lets an undispatched completion found in afterResume
 * return false when its slot is already emptied, and afterResume then skips its own restore.
 */
package unnamed;

public final class ThreadLocalContext extends ContinuationBase {
    public final ThreadLocal threadStateToRecover;
    private volatile boolean threadLocalIsSet;

    public ThreadLocalContext(Continuation continuation, CoroutineScope coroutineScope) {
        // Adds ThreadLocalKey only when the context lacks it, so this continuation always runs
        // with the key present.
        super(continuation, coroutineScope.get(ThreadLocalKey.INSTANCE) == null ? coroutineScope.plus(ThreadLocalKey.INSTANCE) : coroutineScope);
        this.threadStateToRecover = new ThreadLocal();
        // With a ContextDispatcher interceptor nothing is saved here, so threadLocalIsSet stays
        // false until saveThreadLocal is called.
        if (continuation.getContext().get(ContextKeys.interceptor) instanceof ContextDispatcher) {
            return;
        }
        // An update followed at once by a restore reads the elements' previous value without
        // leaving them changed; that value is what later restores go back to.
        Object oldValue = ThreadContextUtils.update(coroutineScope, null);
        ThreadContextUtils.restore(coroutineScope, oldValue);
        this.saveThreadLocal(coroutineScope, oldValue);
    }

    @Override
    public final void afterCompletion() {
        this.restoreThreadLocal();
    }

    /**
     * Returns false only when a save was recorded but this thread's slot is now empty, as it is
     * after restoreThreadLocal. In every case it clears the slot.
     */
    public final boolean canSkipRestore() {
        boolean bl = this.threadLocalIsSet && this.threadStateToRecover.get() == null;
        this.threadStateToRecover.remove();
        return bl ^ true;
    }

    public final void restoreThreadLocal() {
        // Restores only when a save happened and this thread's slot holds a pair; the slot is then
        // emptied, so a second call does nothing.
        if (this.threadLocalIsSet) {
            Pair2 pair = (Pair2)this.threadStateToRecover.get();
            if (pair != null) {
                ThreadContextUtils.restore((CoroutineScope)pair.first, pair.second);
            }
            this.threadStateToRecover.remove();
        }
    }

    public final void saveThreadLocal(CoroutineScope coroutineScope, Object obj) {
        this.threadLocalIsSet = true;
        this.threadStateToRecover.set(new Pair2(coroutineScope, obj));
    }

    @Override
    public final void afterResume(Object state) {
        this.restoreThreadLocal();
        Object result = ResultStates.toState(state);
        Continuation continuation = this.continuation;
        CoroutineScope coroutineScope = continuation.getContext();
        // Installs the continuation's context elements on this thread for the resume and keeps the
        // previous values in oldValue.
        Object oldValue = ThreadContextUtils.update(coroutineScope, null);
        ThreadLocalContext completion = null;
        // noThreadElements means nothing was installed, so no completion is looked up.
        if (oldValue != ThreadContextUtils.noThreadElements) {
            completion = DelayUtils.undispatchedCompletion(continuation, coroutineScope, oldValue);
        }
        try {
            continuation.resumeWith(result);
        }
        catch (Throwable throwable) {
            // Restores on both normal and exceptional exit, except when the found completion's
            // canSkipRestore returns false.
            if (completion == null || completion.canSkipRestore()) {
                ThreadContextUtils.restore(coroutineScope, oldValue);
            }
            throw throwable;
        }
        if (completion == null || completion.canSkipRestore()) {
            ThreadContextUtils.restore(coroutineScope, oldValue);
        }
    }
}
