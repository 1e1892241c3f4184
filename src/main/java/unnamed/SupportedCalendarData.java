/*
 * CalDAV supported-calendar-data property that holds the set of supported calendar data types and
 * compares by that set alone. Its two names are qualified by the CalDAV XML namespace: one for the
 * property itself and one for the calendar-data child elements.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SupportedCalendarData implements at.bitfire.dav4jvm.Property {
    public static final at.bitfire.dav4jvm.Property.Name SUPPORTED_CALENDAR_DATA = new at.bitfire.dav4jvm.Property.Name("urn:ietf:params:xml:ns:caldav", "supported-calendar-data");
    public static final at.bitfire.dav4jvm.Property.Name CALENDAR_DATA = new at.bitfire.dav4jvm.Property.Name("urn:ietf:params:xml:ns:caldav", "calendar-data");
    /**
     * Insertion-ordered, which fixes the order shown by toString. equals and hashCode follow Set
     * rules, so order is ignored there.
     */
    public final LinkedHashSet types;

    public SupportedCalendarData(LinkedHashSet types) {
        this.types = types;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SupportedCalendarData) {
                SupportedCalendarData data = (SupportedCalendarData) other;
                if (types.equals(data.types)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return types.hashCode();
    }

    @Override
    public final String toString() {
        return "SupportedCalendarData(types=" + types + ")";
    }
}
