/*
 * Holds a required title and an optional summary, with equality, hashing and the text form all
 * built from those two fields.
 */
package unnamed;

public final class ColorButtonItemData {
    /**
     * Computes title hash times 31 plus summary hash, with a null summary counting as 0; a null
     * title throws NullPointerException here and in equals.
     */
    public final int hashCode() {
        final int hashCode = this.title.hashCode();
        final String summary = this.summary;
        int hashCode2;
        if (summary == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = summary.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }
    
    /**
     * Both fields are public and mutable, so changing one after adding the item to a hashed
     * collection leaves it stored under its old hash.
     */
    public String title;
    public String summary;
    
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof ColorButtonItemData) {
                final ColorButtonItemData colorButtonItemData = (ColorButtonItemData)o;
                if (this.title.equals(colorButtonItemData.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.summary, colorButtonItemData.summary)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    public final String toString() {
        return "MDColorBtnItemData(title=" + this.title + ", summary=" + this.summary + ")";
    }
}
