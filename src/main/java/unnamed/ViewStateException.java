/*
 * An IllegalStateException that carries only the message it is given.
 */
package unnamed;

public final class ViewStateException extends IllegalStateException {
    public ViewStateException(String message) {
        super(message);
    }
}
