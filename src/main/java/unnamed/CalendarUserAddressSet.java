package unnamed;

import java.util.List;

/**
 * CalDAV property holding a list of hrefs. Equality and the hash depend only on that list.
 */
public final class CalendarUserAddressSet extends Property {
    public static final QName calendarUserAddressSetQName =
            new QName("urn:ietf:params:xml:ns:caldav", "calendar-user-address-set");
    public final List hrefs;

    public CalendarUserAddressSet(List list) {
        super();
        // A null list throws here.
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
        return Intrinsics2.areEqual(this.hrefs, ((CalendarUserAddressSet) obj).hrefs);
    }

    public final int hashCode() {
        return this.hrefs.hashCode();
    }

    public final String toString() {
        return "CalendarUserAddressSet(hrefs=" + this.hrefs + ")";
    }
}
