/*
 * Value object pairing a child name with an Attachment, with equality, hashing and text output
 * built from both fields.
 */
package unnamed;

public final class BookMarksResult {

    public final String childName;
    public final Attachment bookMarksBean;

    public BookMarksResult(String childName, Attachment markBean) {
        // Rejects a null name with NullPointerException; markBean is stored without a check.
        childName.getClass();
        this.childName = childName;
        this.bookMarksBean = markBean;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BookMarksResult) {
                BookMarksResult that = (BookMarksResult) o;
                // bookMarksBean is dereferenced here and in hashCode, so both expect it to be
                // non-null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.childName, that.childName)
                        && this.bookMarksBean.equals(that.bookMarksBean)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name's hash plus the attachment's hash, covering the same two
        // fields that equals compares.
        int hash = this.childName.hashCode() * 31;
        return this.bookMarksBean.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "MHBookMarksResultBean(childName="
                + this.childName
                + ", bookMarksBean="
                + this.bookMarksBean
                + ")";
    }
}
