/*
 * A back-navigable toolbar screen for one reported issue. newInstance stores the MdIssueItem as a
 * parcelable argument. onViewCreated reads it back and binds its reservation id and issue info
 * into the layout's IssueInformationView.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.norrono.driver.R
import com.norrono.driver.kit.model.response.MdIssueItem

/**
 * One reported issue: its status, ride, title, description, when it was reported and, once
 * resolved, the resolution and its date.
 */
class IssueModel : BaseToolbarFragment(), ScreenInfo {

    override fun getScreenName() = "Reported Issue"

    override fun getLayoutRes2() = R.layout.fragment_reported_issue

    override fun getNavigationType() = NavigationIcon.BACK

    override fun getToolbarTitle(): String = getString(R.string.reported_issue_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built without arguments. A missing issue
        // under the key leaves the view unbound.
        requireArguments().getParcelable<MdIssueItem>(KEY_ISSUE)?.let {
            view.findViewById<IssueInformationView>(R.id.reportedIssueInformation).bindIssueInformation(it.reservationId, it.issueInfo)
        }
    }

    companion object FACTORY {
        private const val KEY_ISSUE = "key_issue"

        fun newInstance(issue: MdIssueItem) = IssueModel().apply {
            arguments = Bundle().apply { putParcelable(KEY_ISSUE, issue) }
        }
    }
}
