/*
 * Runs submitted tasks one at a time, in the order they were submitted, on an underlying
 * TaskExecutor. Tasks wait in a queue guarded by lock, and active holds the task handed off most
 * recently. execute wraps each task in a QueuedRunnable and starts the queue only when nothing is
 * active.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();
    public final TaskExecutor executor;

    public SerialExecutor(TaskExecutor executor) {
        this.executor = executor;
    }

    /**
     * Polling an empty queue sets active to null, so the next execute call starts at once.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new QueuedRunnable(this, 0, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
