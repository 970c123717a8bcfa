/*
 * Gives BaseReportIssueFragment typed access to the views of its report layout through extension
 * properties, each a fresh lookup by id in the fragment's view. Nothing is cached, so each read
 * searches the view tree again, and a read before the view exists or after it is destroyed throws,
 * as requireView does.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import com.norrono.driver.R

/*
 * The views of the report-issue layout (fragment_report_issue), by the names
 * BaseReportIssueFragment uses for them.
 */

private fun <T : View> BaseReportIssueFragment.findReportView(id: Int): T = requireView().findViewById(id)

/**
 * The declared type is taken on trust: findViewById returns whatever view carries the id, so a
 * layout that gives it another class fails with ClassCastException when the property is read.
 */
val BaseReportIssueFragment.app_bar_layout: AppBarLayout get() = findReportView(R.id.app_bar_layout)
val BaseReportIssueFragment.screenshot_list: RecyclerView get() = findReportView(R.id.screenshot_list)
val BaseReportIssueFragment.send_button: Button get() = findReportView(R.id.send_button)
val BaseReportIssueFragment.upload_description: TextView get() = findReportView(R.id.upload_description)
val BaseReportIssueFragment.message_desc: TextView get() = findReportView(R.id.message_desc)
val BaseReportIssueFragment.ti_to: View get() = findReportView(R.id.ti_to)
val BaseReportIssueFragment.etl_email: TextInputLayout get() = findReportView(R.id.etl_email)
val BaseReportIssueFragment.et_email: EditText get() = findReportView(R.id.et_email)
val BaseReportIssueFragment.tv_note: TextView get() = findReportView(R.id.tv_note)
val BaseReportIssueFragment.message_body: EditText get() = findReportView(R.id.message_body)
