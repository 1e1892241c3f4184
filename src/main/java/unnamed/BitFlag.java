/*
 * Tests one bit, at the inherited bitIndex, of a caller-given int.
 */
package unnamed;

public final class BitFlag extends BaseFlag {

    public BitFlag(int primaryIndex, int secondaryIndex) {
        super(primaryIndex, secondaryIndex);
    }

    public Boolean isBitSet(int pos) {
        // For example, a bitIndex of 3 gives the mask 8, so a pos of 10 (binary 1010) returns
        // true.
        int flag = 1 << bitIndex;
        return (pos & flag) != 0;
    }

}
