/*
 * Holds a fragment, a presenter and an adapter for the reported-issues list. The fragment starts
 * the presenter in onViewCreated and unregisters it in onDestroyView. The presenter posts
 * AllIssuesRequest and passes the received list back to the fragment, which fills the adapter and
 * toggles the empty message. A tapped row posts IssueHolder with its issue.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.response.MdIssueItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The issues the driver has reported, newest first, each with its ride, status, title and
 * description; tapping one opens it (IssueHolder -> IssueEventAdapter -> IssueModel).
 */
class ReportedIssuesFragment : BaseToolbarFragment(), IssueListView, LayerTwoItem {

    private val presenter = ReportedIssuesPresenter(this)
    /**
     * The click lambda wraps the tapped issue in IssueHolder and posts it on the bus.
     */
    private val adapter = ReportedIssuesAdapter { AppEventBus.post(IssueHolder(it)) }

    override fun getScreenName() = "Reported Issues"

    override fun getLayoutRes2() = R.layout.fragment_reported_issues

    override fun getNavigationType() = NavigationIcon.BACK

    override fun getToolbarTitle(): String = getString(R.string.reported_issues_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.reportedIssuesList).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        presenter.loadIssues()
    }

    override fun showIssues(list: List<MdIssueItem>) {
        adapter.setIssues(list)
        // The empty text shows only for an empty list; once the view is gone, view is null and
        // only the adapter is updated.
        view?.findViewById<TextView>(R.id.reportedIssuesEmpty)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Unregistering stops the presenter from delivering lists to a destroyed view.
        presenter.unregister()
        super.onDestroyView()
    }
}

/** Asks for the driver's reported issues and hands them to the list. */
class ReportedIssuesPresenter(private val view: IssueListView) : BasePresenter2() {

    fun loadIssues() {
        // Registers before posting the request, so the reply cannot arrive while the presenter is
        // not listening.
        register()
        postEvent(AllIssuesRequest())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AllIssuesReceivedEvent) {
        view.showIssues(event.issues)
    }
}

/** The rows of the reported issues (ReportedIssueViewHolder); a tap hands the issue to [onIssueClicked]. */
class ReportedIssuesAdapter(private val onIssueClicked: (MdIssueItem) -> Unit) :
    RecyclerView.Adapter<ReportedIssueViewHolder>() {

    private val issues = ArrayList<MdIssueItem>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list leave
     * the rows alone until setIssues is called again.
     */
    fun setIssues(list: List<MdIssueItem>) {
        issues.clear()
        issues.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReportedIssueViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_reported_issues_list_item, parent, false))

    override fun getItemCount() = issues.size

    override fun onBindViewHolder(holder: ReportedIssueViewHolder, position: Int) {
        val issue = issues[position]
        val context = holder.containerView.context
        holder.reservationIdTextView.text =
            if (issue.reservationId.isBlank()) "" else context.getString(R.string.reported_issue_ride, issue.reservationId)
        holder.statusImageView.setText(RideHelper.INSTANCE.getIssueStatusIconRes(issue.issueInfo.issueType))
        holder.issueTitleTextView.text = issue.issueInfo.issueTitle
        holder.issueDescriptionTextView.text = issue.issueInfo.issueDescription
        holder.countryItemView.setOnClickListener {
            // Looks up the issue by the holder's position at click time; getOrNull ignores taps on
            // a row that is no longer in the list, e.g. position -1.
            issues.getOrNull(holder.adapterPosition)?.let(onIssueClicked)
        }
    }
}
