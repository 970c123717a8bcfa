/*
 * Gives Java code the report-issue screen's string resource ids under the same names as the
 * resources.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Texts of the report-issue screen.
 */
public final class ReportIssueStrings {
    public static final int report_an_issue = R.string.report_an_issue;
    public static final int attach_screenshot = R.string.attach_screenshot;
    public static final int attach_more_screenshots = R.string.attach_more_screenshots;
}
