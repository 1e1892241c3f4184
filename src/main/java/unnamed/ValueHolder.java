/*
 * Pairs a held value with an enabled flag, both fixed at construction.
 */
package unnamed;

public final class ValueHolder {
    public final HeldValue value;
    public final boolean enabled;

    public ValueHolder(HeldValue value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
