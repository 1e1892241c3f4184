/*
 * Holds four strings (id, href, media type and properties) as an immutable value that is compared,
 * hashed and printed over all four fields.
 */
package unnamed;

public final class EpubItem {
    public final String id;
    public final String href;
    public final String mediaType;
    public final String properties;

    public EpubItem(String str, String str2, String str3, String str4) {
        this.id = str;
        this.href = str2;
        this.mediaType = str3;
        this.properties = str4;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpubItem)) return false;
        EpubItem epubItem = (EpubItem) obj;
        // id and href are compared with equals and so must be non-null, while a null media type or
        // properties equals only another null.
        return this.id.equals(epubItem.id) && this.href.equals(epubItem.href) && kotlin.jvm.internal.Intrinsics.areEqual(this.mediaType, epubItem.mediaType) && kotlin.jvm.internal.Intrinsics.areEqual(this.properties, epubItem.properties);
    }

    public int hashCode() {
        // A standard 31-multiplier hash over the four fields, where a null media type or
        // properties adds 0, consistent with equals.
        int m = (this.id.hashCode() * 31 + this.href.hashCode()) * 31;
        String str = this.mediaType;
        int i = 0;
        int iHashCode = (m + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.properties;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return iHashCode + i;
    }

    public String toString() {
        return "EpubItem(id=" + this.id + ", href=" + this.href + ", mediaType=" + this.mediaType + ", properties=" + this.properties + ")";
    }
}
