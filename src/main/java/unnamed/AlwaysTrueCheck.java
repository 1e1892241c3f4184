/*
 * Reports true on every call, so the feature it guards is always enabled.
 */
package unnamed;

public final class AlwaysTrueCheck implements EnabledCheck {
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
