/*
 * Two string ids: the upload failure message and the success message of a reported issue.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Messages of the report-issue flow.
 */
public final class StringIds2 {
    public static final int generic_upload_failed = R.string.generic_upload_failed;
    public static final int report_issue_success = R.string.report_issue_success;
}
