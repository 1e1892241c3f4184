/*
 * Holds the href strings of the CalDAV calendar-home-set property as a dav4jvm Property. Equality
 * and hashing depend only on that list.
 */
package unnamed;

import java.util.List;

public final class CalendarHomeSet implements at.bitfire.dav4jvm.Property {
    /**
     * Namespace and element name that identify this property.
     */
    public static final at.bitfire.dav4jvm.Property.Name NAME = new at.bitfire.dav4jvm.Property.Name("urn:ietf:params:xml:ns:caldav", "calendar-home-set");
    public final List<String> hrefs;

    public CalendarHomeSet(List<String> list) {
        // The caller's list is stored by reference, so later changes to it show through here.
        this.hrefs = list;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarHomeSet)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.hrefs, ((CalendarHomeSet) obj).hrefs);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hrefs.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CalendarHomeSet(hrefs=" + this.hrefs + ")";
    }
}
