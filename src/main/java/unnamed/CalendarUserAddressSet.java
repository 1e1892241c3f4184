/*
 * Holds the hrefs of a CalDAV calendar-user-address-set property, named in the caldav namespace by
 * calendarUserAddressSetQName; two instances are equal and hash alike exactly when their href
 * lists are.
 */
package unnamed;

import java.util.List;

public final class CalendarUserAddressSet implements at.bitfire.dav4jvm.Property {
    public static final at.bitfire.dav4jvm.Property.Name calendarUserAddressSetQName =
            new at.bitfire.dav4jvm.Property.Name("urn:ietf:params:xml:ns:caldav", "calendar-user-address-set");
    public final List hrefs;

    public CalendarUserAddressSet(List list) {
        super();
        // Throws NullPointerException for a null list, so hrefs is never null and hashCode can
        // call it directly.
        list.getClass();
        this.hrefs = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarUserAddressSet)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.hrefs, ((CalendarUserAddressSet) obj).hrefs);
    }

    public final int hashCode() {
        return this.hrefs.hashCode();
    }

    public final String toString() {
        return "CalendarUserAddressSet(hrefs=" + this.hrefs + ")";
    }
}
