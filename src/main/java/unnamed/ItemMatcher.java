package unnamed;

/**
 * Single test deciding whether a MatchItem matches, given its DrawInfo.
 */
public interface ItemMatcher {
    boolean matches(MatchItem item, DrawInfo drawInfo);
}
