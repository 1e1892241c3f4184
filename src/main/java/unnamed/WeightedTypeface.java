/*
 * Font state that carries only an integer weight fixed at construction.
 */
package unnamed;

public final class WeightedTypeface extends FontState {
    public final int weight;

    public WeightedTypeface(int i) {
        this.weight = i;
    }
}
