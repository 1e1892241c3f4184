/*
 * Computes a value lazily through the Dispatcher2 initializer and returns it on later invoke
 * calls; value stays null until the first call, then holds the result or AppContext.NULL_VALUE.
 */
package unnamed;

public final class SafeLazy extends AppContext {
    public volatile Object value = null;
    public final Dispatcher2 initializer;

    public SafeLazy(Dispatcher2 initializer) {
        super(3);
        this.initializer = initializer;
    }

    // Caches the initializer's result; a null result is stored as a sentinel
    public final Object invoke() {
        Object nullValue = AppContext.NULL_VALUE;
        Object current = this.value;
        // A non-null field means the initializer has already run, and the identity check maps the
        // sentinel back to null.
        if (current != null) {
            if (current == nullValue) {
                return null;
            }
            return current;
        }
        Object result = this.initializer.invoke();
        this.value = result != null ? result : nullValue;
        return result;
    }
}
