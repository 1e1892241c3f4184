/*
 * Value holder whose hash combines only the character, the group and the label; items and amount
 * do not affect it.
 */
package unnamed;

import java.util.ArrayList;

public final class HashKey {
    public final ArrayList items;
    public final char character;
    public final double amount;
    public final String label;
    public final String group;

    public HashKey(ArrayList items, char character, double amount, String label, String group) {
        this.items = items;
        this.character = character;
        this.amount = amount;
        this.label = label;
        this.group = group;
    }

    /**
     * Uses the usual 31-multiplier mix, with int overflow wrapping. For character 'a' (97) it
     * gives (97*31 + group hash)*31 + label hash.
     */
    public static int computeHash(char c, String str, String str2) {
        int hash = (c * 31 + str.hashCode()) * 31;
        return str2.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        return computeHash(this.character, this.group, this.label);
    }
}
