/*
 * Shared singleton EventCallback whose completion, cancel and event handlers all do nothing,
 * usable wherever a callback is required.
 */
package unnamed;

public final class NoOpCallback implements EventCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onComplete() {
        
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onEvent(ContextHolder2 contextHolder, EventPayload payload) {
        
    }
}
