package unnamed;

import com.norrono.driver.R;

/**
 * Layouts of the report-issue screen.
 */
public final class ReportIssueLayouts {
    public static final int fragment_report_issue = R.layout.fragment_report_issue;
}
