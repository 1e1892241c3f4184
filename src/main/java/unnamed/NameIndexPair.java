/*
 * Immutable pairing of a name with an integer index.
 */
package unnamed;

public final class NameIndexPair {
    public final int index;
    public final String name;

    public NameIndexPair(int i, String str) {
        this.index = i;
        this.name = str;
    }
}
