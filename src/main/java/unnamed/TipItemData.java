/*
 * Tip entry holding text and an optional icon id, with equality, hashing and text output based on
 * the tip text alone.
 */
package unnamed;

public final class TipItemData {

    public String tipStr;
    /** An optional lottie animation (raw id) shown above the text; ConfigShowTypeFragment's page-layout tip. */
    public Integer icon;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TipItemData)) {
            return false;
        }
        TipItemData TipItemData = (TipItemData) o;
        // icon is ignored, so tips with the same text but different icons compare equal; a null
        // tipStr makes this and hashCode throw.
        return this.tipStr.equals(TipItemData.tipStr);
    }

    @Override
    public final int hashCode() {
        return this.tipStr.hashCode();
    }

    @Override
    public final String toString() {
        return "MDTipItemData(tipStr=" + this.tipStr + ")";
    }
}
