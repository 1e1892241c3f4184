/*
 * Singleton dispatcher labelled Dispatchers.IO that hands each task to the shared scheduler;
 * normal and yielding dispatch differ only in the last flag.
 */
package unnamed;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        CoroutineDispatcher2.shared.scheduler.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        CoroutineDispatcher2.shared.scheduler.dispatch(runnable, true, true);
    }

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {
        AppUtils.checkParallelism(parallelism);
        // At or above the maximum, a limit adds nothing, so the same instance is returned; smaller
        // values go to the base implementation.
        if (parallelism >= DispatcherLimits.maxParallelism) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
