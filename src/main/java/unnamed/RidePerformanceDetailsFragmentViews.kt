/*
 * Extension properties that give RidePerformanceDetailsFragment typed access to its layout's
 * views: each getter calls requireView().findViewById with its id on every access. Nothing is
 * cached, and every property works only while the fragment has a view; outside that span
 * requireView throws.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.norrono.driver.R

/*
 * The views of RidePerformanceDetailsFragment's layout (ids_rideperformancefragment), by the names
 * the fragment uses for them.
 */

private fun <T : View> RidePerformanceDetailsFragment.findDetailsView(id: Int): T = requireView().findViewById(id)

/**
 * The type in each property is the cast findDetailsView makes; if the layout's view under that id
 * has another class, the access fails at runtime rather than at compile time.
 */
val RidePerformanceDetailsFragment.nsvPerformance: NestedScrollView get() = findDetailsView(R.id.nsvPerformance)
val RidePerformanceDetailsFragment.ivClose: ImageView get() = findDetailsView(R.id.ivClose)
val RidePerformanceDetailsFragment.ivNotorious: ImageView get() = findDetailsView(R.id.ivNotorious)
val RidePerformanceDetailsFragment.tvTitle: TextView get() = findDetailsView(R.id.tvTitle)
val RidePerformanceDetailsFragment.tvDate: TextView get() = findDetailsView(R.id.tvDate)
val RidePerformanceDetailsFragment.tvMessage: TextView get() = findDetailsView(R.id.tvMessage)
val RidePerformanceDetailsFragment.tvSubtitle: TextView get() = findDetailsView(R.id.tvSubtitle)
val RidePerformanceDetailsFragment.llIssueCount: LinearLayout get() = findDetailsView(R.id.llIssueCount)
val RidePerformanceDetailsFragment.tvFirstCount: TextView get() = findDetailsView(R.id.tvFirstCount)
val RidePerformanceDetailsFragment.tvFirstValue: TextView get() = findDetailsView(R.id.tvFirstValue)
val RidePerformanceDetailsFragment.tvSecondValue: TextView get() = findDetailsView(R.id.tvSecondValue)
val RidePerformanceDetailsFragment.tvSecondCount: TextView get() = findDetailsView(R.id.tvSecondCount)
val RidePerformanceDetailsFragment.tvThirdCount: TextView get() = findDetailsView(R.id.tvThirdCount)
val RidePerformanceDetailsFragment.tvViewDetails: TextView get() = findDetailsView(R.id.tvViewDetails)
val RidePerformanceDetailsFragment.tvEmptyHint: TextView get() = findDetailsView(R.id.tvEmptyHint)
/**
 * The layout must hold an IssueInformationView under issueInformation, since this getter returns
 * that custom class, not a plain View.
 */
val RidePerformanceDetailsFragment.issueInformation: IssueInformationView get() = findDetailsView(R.id.issueInformation)
val RidePerformanceDetailsFragment.fragmentRidePerformanceDetailsReportIssueTextView: TextView
    get() = findDetailsView(R.id.fragmentRidePerformanceDetailsReportIssueTextView)
