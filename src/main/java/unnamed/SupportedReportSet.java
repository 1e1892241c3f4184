/*
 * WebDAV property for the dav4jvm library that holds the reports listed under
 * DAV:supported-report-set and compares by that set of reports.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SupportedReportSet implements at.bitfire.dav4jvm.Property {
    /**
     * These are qualified names in the DAV: namespace for the property itself and its
     * supported-report and report child elements.
     */
    public static final at.bitfire.dav4jvm.Property.Name REPORT = new at.bitfire.dav4jvm.Property.Name("DAV:", "report");
    public static final at.bitfire.dav4jvm.Property.Name SUPPORTED_REPORT = new at.bitfire.dav4jvm.Property.Name("DAV:", "supported-report");
    public static final at.bitfire.dav4jvm.Property.Name SUPPORTED_REPORT_SET = new at.bitfire.dav4jvm.Property.Name("DAV:", "supported-report-set");
    /**
     * LinkedHashSet keeps the reports in insertion order without duplicates, and equals and
     * hashCode depend only on this set.
     */
    public final LinkedHashSet reports;

    public SupportedReportSet(LinkedHashSet reports) {
        this.reports = reports;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when both are the same object, or when both are SupportedReportSet instances with
        // equal report sets.
        if (this != obj) {
            if (obj instanceof SupportedReportSet) {
                if (!this.reports.equals(((SupportedReportSet) obj).reports)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reports.hashCode();
    }

    @Override
    public final String toString() {
        return "SupportedReportSet(reports=" + this.reports + ")";
    }
}
