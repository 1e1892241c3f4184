package unnamed;

import java.util.LinkedHashSet;

/**
 * The constants are qualified names in the WebDAV "DAV:" namespace.
 */
public final class SupportedReportSet implements PublicKeyTyped {
    public static final PublicKeyType REPORT = new PublicKeyType("DAV:", "report");
    public static final PublicKeyType SUPPORTED_REPORT = new PublicKeyType("DAV:", "supported-report");
    public static final PublicKeyType SUPPORTED_REPORT_SET = new PublicKeyType("DAV:", "supported-report-set");
    public final LinkedHashSet reports;

    public SupportedReportSet(LinkedHashSet reports) {
        this.reports = reports;
    }

    /**
     * Two sets are equal when their report sets hold the same elements. Insertion order is
     * ignored, as Set.equals requires.
     */
    @Override
    public final boolean equals(Object obj) {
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
