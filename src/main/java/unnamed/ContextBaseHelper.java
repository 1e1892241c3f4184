/*
 * ContextBase subclass whose two constructors both pass only the holder upward; the Options
 * argument is accepted and ignored.
 */
package unnamed;

public final class ContextBaseHelper extends ContextBase {
    public ContextBaseHelper(ContextHolder contextHolder, Options options) {
        super(contextHolder);
    }

    public ContextBaseHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
