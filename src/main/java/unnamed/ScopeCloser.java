/*
 * Lets a coroutine context be closed with try-with-resources: close fetches the job stored under
 * ScanUtils.PADDING_KIND and cancels it with no cause, and does nothing when the context holds no
 * job.
 */
package unnamed;

public final class ScopeCloser implements AutoCloseable, CoroutineScope4 {
    public final CoroutineScope context;

    public ScopeCloser(CoroutineScope context) {
        // A null context is rejected at construction with NullPointerException.
        context.getClass();
        this.context = context;
    }

    @Override
    public final void close() {
        ScanUtils s = ScanUtils.PADDING_KIND;
        CoroutineJob job = (CoroutineJob) context.get(s);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final CoroutineScope getContext() {
        return context;
    }
}
