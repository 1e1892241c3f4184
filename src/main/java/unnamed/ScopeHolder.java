/*
 * Immutable wrapper holding one Scope reference fixed at construction.
 */
package unnamed;

public final class ScopeHolder {
    public final Scope scope;

    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }
}
