/*
 * A dav4jvm property holding the hrefs listed under the calendar-proxy-read-for element. It has
 * value semantics, so two instances are equal when their href lists are equal.
 */
package unnamed;

import java.util.List;

public final class CalendarProxyReadFor implements at.bitfire.dav4jvm.Property {
    /**
     * The qualified name (namespace plus local name) that identifies this property.
     */
    public static final at.bitfire.dav4jvm.Property.Name NAME = new at.bitfire.dav4jvm.Property.Name("http://calendarserver.org/ns/", "calendar-proxy-read-for");
    public final List hrefs;

    public CalendarProxyReadFor(List list) {
        this.hrefs = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarProxyReadFor)) {
            return false;
        }
        // This comparison handles null and treats two lists as equal when they hold equal elements
        // in the same order.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.hrefs, ((CalendarProxyReadFor) obj).hrefs)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the list alone, which matches equals, so equal instances hash
        // alike.
        return this.hrefs.hashCode();
    }

    @Override
    public final String toString() {
        return "CalendarProxyReadFor(hrefs=" + this.hrefs + ")";
    }
}
