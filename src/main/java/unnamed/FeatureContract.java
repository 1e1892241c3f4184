/*
 * Marker interface that declares nothing of its own beyond BaseMarker.
 */
package unnamed;

public interface FeatureContract extends BaseMarker {
}
