/*
 * Performs one of two actions on a callback argument, chosen by kind. Kind 0 releases the target
 * Resource. Any other kind passes the incoming Element, with the stored argument, to the target's
 * update.
 */
package unnamed;

public final class CleanupHandler implements Callback, DbTask {
    public final int kind;
    public final Object target, argument;

    public CleanupHandler(Object ret, int kind, Object arg) {
        this.kind = kind;
        this.target = ret;
        this.argument = arg;
    }

    @Override
    public final Object invoke(Object o) {
        final var kind = this.kind;
        final var unit = UnitValue.INSTANCE;
        final var state = this.target;

        switch (kind) {
            case 0 -> {
                var error = (Throwable) o;
                // Any Throwable from release is swallowed, so this kind always returns unit.
                try {
                    ((Resource) state).release();
                } catch (Throwable ignored) {
                }
                return unit;
            }
            default -> {
                var value = (Element) o;
                final var lists = (SingleLists) state;
                final var element = (Element) this.argument;
                // Throws NullPointerException on a null incoming value before update runs.
                value.getClass();
                lists.update(element, value);
                return unit;
            }
        }
    }
}
