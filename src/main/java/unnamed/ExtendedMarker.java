/*
 * Marker interface that joins PrimaryMarker and SecondaryMarker and adds no members.
 */
package unnamed;

public interface ExtendedMarker extends PrimaryMarker, SecondaryMarker {
}
