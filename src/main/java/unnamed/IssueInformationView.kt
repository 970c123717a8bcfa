/*
 * Renders one reported issue as a vertical card. The init block sets padding and background and
 * inflates the child layout into this view. bindIssueInformation then fills each text view through
 * showText, which hides any row whose text is null or blank. The optional rows (ride reference,
 * resolution and resolution date) get null when their data is missing, so they disappear instead
 * of showing an empty label.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norrono.driver.R
import com.norrono.driver.kit.model.response.MdIssueInformation
import java.util.Date

/**
 * A reported issue as the driver sees it: its status, the ride, its title and description, when it
 * was reported, and the resolution with its date once it is resolved.
 */
class IssueInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Converts 12dp to pixels. At a density of 2.0 this gives 24 px on every side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.issue_background))
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // which is why findViewById on this view finds them in bindIssueInformation.
        LayoutInflater.from(context).inflate(R.layout.view_issue_information, this, true)
    }

    fun bindIssueInformation(reservationId: String, issueInformation: MdIssueInformation) {
        findViewById<TextView>(R.id.issueInformationStatus)
            .setText(RideHelper.INSTANCE.getIssueStatusIconRes(issueInformation.issueType))
        // A blank reservation id yields null, which hides the ride row instead of formatting an
        // empty id into the string.
        showText(R.id.issueInformationReservation,
            if (reservationId.isBlank()) null else context.getString(R.string.reported_issue_ride, reservationId))
        showText(R.id.issueInformationTitle, issueInformation.issueTitle)
        showText(R.id.issueInformationDescription, issueInformation.issueDescription)
        showText(R.id.issueInformationReportedDate,
            context.getString(R.string.reported_issue_reported_on, formatDate(issueInformation.issueReportedDateTime)))
        showText(R.id.issueInformationResolution,
            if (issueInformation.issueResolution.isBlank()) null
            else context.getString(R.string.reported_issue_resolution, issueInformation.issueResolution))
        // A null resolution date skips the let block, and the resulting null hides the resolved-on
        // row.
        showText(R.id.issueInformationResolutionDate,
            issueInformation.issueResolutionDateTime?.let { context.getString(R.string.reported_issue_resolved_on, formatDate(it)) })
    }

    private fun showText(id: Int, text: String?) {
        findViewById<TextView>(id).apply {
            this.text = text
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun formatDate(date: Date): String = TimeFormatter.formatPattern(date, "dd MMM yyyy")
}
