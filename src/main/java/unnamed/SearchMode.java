/*
 * Two search modes, each exposing a fixed integer code: LIST is 0 and SEARCH is 1.
 */
package unnamed;

public enum SearchMode implements NumberedEnum {
    LIST(0),
    SEARCH(1);

    public final int value;

    SearchMode(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
