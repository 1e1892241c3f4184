package unnamed;

/**
 * Declares no members; implementing it also means implementing TypeMarker.
 */
public interface SubtypeMarker extends TypeMarker {
}
