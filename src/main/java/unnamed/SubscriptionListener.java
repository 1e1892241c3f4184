/*
 * Callback interface with start and stop hooks, plus add and remove calls for a single
 * Subscription.
 */
package unnamed;

/**
 * Listener for subscription events.
 */
public interface SubscriptionListener {
    public void start();

    public void add(Subscription sub);

    public void remove(Subscription sub);

    public void stop();
}
