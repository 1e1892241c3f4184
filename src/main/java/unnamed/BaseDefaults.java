/*
 * Holds a single shared constant, DEFAULT_FLAGS, which a static initializer sets to zero.
 */
package unnamed;

public abstract class BaseDefaults extends Base {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
