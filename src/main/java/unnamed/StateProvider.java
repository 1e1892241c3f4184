package unnamed;

/**
 * Exposes a primary and a secondary state through two getters.
 */
public interface StateProvider {

    PrimaryState getPrimaryState();

    SecondaryState getSecondaryState();
}
