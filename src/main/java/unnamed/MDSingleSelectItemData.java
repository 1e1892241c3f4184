/*
 * Mutable entry-and-selection pair for a single-choice list, with value-based equals and hashCode
 * over both fields. Both fields can change after construction, so changing one while the object
 * sits in a hash-based collection changes its hash and can make it unfindable there.
 */
package unnamed;

public final class MDSingleSelectItemData {
    public String entry;
    public boolean isSelect;

    public MDSingleSelectItemData(String entry, boolean isSelect) {
        this.entry = entry;
        this.isSelect = isSelect;
    }

    /** An unselected option whose value is set afterwards. */
    public MDSingleSelectItemData() {
        this("", false);
    }

    /** The option's value (its entry). */
    public String getValue() {
        return entry;
    }

    public void setValue(String value) {
        this.entry = value;
    }

    @Override
    public final boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MDSingleSelectItemData)) {
            return false;
        }
        MDSingleSelectItemData other = (MDSingleSelectItemData)object;
        // A null entry, which the constructor and setValue both allow, makes equals and hashCode
        // throw NullPointerException.
        return this.entry.equals(other.entry) && this.isSelect == other.isSelect;
    }

    @Override
    public final int hashCode() {
        int hash = this.entry.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; for example,
        // entry "" with isSelect true hashes to 0 * 31 + 1231 = 1231.
        int selectHash = this.isSelect ? 1231 : 1237;
        return hash * 31 + selectHash;
    }

    @Override
    public final java.lang.String toString() {
        boolean isSelect = this.isSelect;
        return "MDSingleSelectItemData(entry=" + this.entry + ", isSelect=" + isSelect + ")";
    }
}
