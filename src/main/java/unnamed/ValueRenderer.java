/*
 * Turns a value into a string, with an AppConfig2 instance available while rendering.
 */
package unnamed;

public interface ValueRenderer {
    String render(Object value, AppConfig2 appConfig);
}
