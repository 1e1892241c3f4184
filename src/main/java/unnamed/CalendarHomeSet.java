package unnamed;

import java.util.List;

public final class CalendarHomeSet extends DavProperty {
    /**
     * CalDAV calendar-home-set property, identified by this namespace and local name.
     */
    public static final XmlName NAME = new XmlName("urn:ietf:params:xml:ns:caldav", "calendar-home-set");
    public final List<String> hrefs;

    public CalendarHomeSet(List<String> list) {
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
        // Equality and hash depend only on the hrefs list, element by element in order.
        return Intrinsics2.areEqual(this.hrefs, ((CalendarHomeSet) obj).hrefs);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null list makes hashCode throw, while equals still works.
        return this.hrefs.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CalendarHomeSet(hrefs=" + this.hrefs + ")";
    }
}
