/*
 * Marker interface that extends DeferredTask and declares nothing of its own.
 */
package unnamed;

public interface DataSource3 extends DeferredTask {
}
