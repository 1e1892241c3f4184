/*
 * Holds three component references together, all fixed at construction.
 */
package unnamed;

public final class ComponentHolder {
    public final p81 first;
    public final l11 second;
    public final sd3 third;

    public ComponentHolder(p81 first, l11 second, sd3 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
