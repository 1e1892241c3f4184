/*
 * Context element registered under a given key; its execute does nothing.
 */
package unnamed;

public final class NoOpTask extends ContextElementBase implements ContextTask {
    @Override
    public final void execute() {
    }

    public NoOpTask(ContextKey key) {
        super(key);
    }
}
