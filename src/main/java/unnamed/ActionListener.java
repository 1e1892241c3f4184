/*
 * Abstract callback with a single no-argument onAction hook for subclasses.
 */
package unnamed;

public abstract class ActionListener {
    public abstract void onAction();
}
