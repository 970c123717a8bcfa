/*
 * Shows one ride-performance case. A presenter fills the texts, colours and visibilities through
 * the ValueUpdateView overrides, and the fragment turns clicks into event-bus posts and listener
 * calls. The ride response travels in the fragment arguments from newInstance. bindPerformanceCase
 * must be called with a case before any click that posts an event, because it sets the lateinit
 * case, binds the presenter and decides whether the report-issue link shows. A tooltip anchored on
 * that link is shown from hideLoading and dismissed on pause, and its dismissal is saved in driver
 * preferences.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.response.MdIssueInformation
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse

class RidePerformanceDetailsFragment : BaseFragment(), ValueUpdateView,
    TooltipHelper.DismissCallback {


    /**
     * This is set only through setListener and is not kept in the arguments. A fragment recreated
     * from saved state therefore has a null listener, and every listener call is skipped.
     */
    private var rideListener: PerformanceCallback? = null
    private val presenter = RidePerformanceDetailsPresenter(this)
    /**
     * Created in onViewCreated. Until then it is null, so hideLoading and onPause do nothing.
     */
    private var tooltipHelper: TooltipHelper? = null

    /**
     * Set by bindPerformanceCase. The click handlers read it whenever the arguments hold a
     * response, so a click before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var performanceCase: MdPerformanceCase

    companion object {

        fun newInstance(
            ridePerformanceResponse: MdRidePerformanceResponse,
            listener: PerformanceCallback
        ): RidePerformanceDetailsFragment {

            val performanceDetailFragment = RidePerformanceDetailsFragment()
            performanceDetailFragment.setListener(listener)
            val bundle = Bundle().apply {
                // The same key is read back in both click handlers and in bindPerformanceCase.
                putParcelable("key_ride_performance_data", ridePerformanceResponse)
            }

            performanceDetailFragment.arguments = bundle
            return performanceDetailFragment
        }
    }

    private fun onReportIssueClick(view: View) {
        // The listener is called with code 3 first. If the arguments hold no response, only that
        // call happens and no event is posted.
        rideListener?.showError(3)

        val rideDetail = arguments?.getParcelable<MdRidePerformanceResponse>(
            "key_ride_performance_data"
        )
        rideDetail?.let { rideInfo ->
            AppEventBus.post(
                KpiReportIssueEvent(
                    rideInfo.reservationId, performanceCase, rideInfo.score
                )
            )
        }
    }

    private fun onViewDetailsClick(view: View) {
        // This mirrors the report path but uses showProgress(2) and posts an acknowledgement
        // event. The event carries the reservation id and score from the arguments plus the bound
        // case.
        rideListener?.showProgress(2)

        val rideDetail = arguments?.getParcelable<MdRidePerformanceResponse>(
            "key_ride_performance_data"
        )
        rideDetail?.let { rideInfo ->

            AppEventBus.post(
                PerformanceAckEvent(
                    rideInfo.reservationId, performanceCase, rideInfo.score
                )
            )
        }
    }

    private fun onCloseClick(view: View) {
        // This only notifies the listener; the fragment posts no event on close.
        rideListener?.showProgress(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts before the click listeners and tooltip helper exist. Any
        // hideLoading it triggers during this call finds tooltipHelper null and shows no tooltip.
        presenter.initialize()
        ivClose.setOnClickListener(this::onCloseClick)
        tvViewDetails.setOnClickListener(this::onViewDetailsClick)
        fragmentRidePerformanceDetailsReportIssueTextView.setOnClickListener(this::onReportIssueClick)
        tooltipHelper = TooltipHelper(requireContext(), this)

    }

    override fun showName(title: String) {
        tvTitle.text = title
    }

    override fun showHint(description: String) {
        tvMessage.text = description
    }

    override fun showSubtitle(description: String) {
        tvSubtitle.text = description
    }

    override fun showMessage(label: String) {
        tvDate.text = label
    }

    override fun showValue(label: String) {
        tvFirstCount.text = label
    }

    override fun showLabel(label: String) {
        tvFirstValue.text = label
    }

    override fun showText(value: String) {
        tvSecondValue.text = value
    }

    /**
     * color is a colour resource id resolved against the fragment's context. requireContext throws
     * if the fragment is detached.
     */
    override fun updateThirdValue(value: String, @ColorRes color: Int) {
        tvThirdCount.run {
            text = value
            setTextColor(
                ContextCompat.getColor(
                    this@RidePerformanceDetailsFragment.requireContext(), color
                )
            )
        }
    }

    override fun updateSecondValue(value: String, @ColorRes color: Int) {
        tvSecondCount.run {
            text = value
            setTextColor(
                ContextCompat.getColor(
                    this@RidePerformanceDetailsFragment.requireContext(), color
                )
            )
        }
    }

    override fun showErrorMessage(visibility: Int) {
        tvSubtitle.visibility = visibility
    }

    /**
     * One visibility is applied to the first value and the third count together.
     */
    override fun showCount(visibility: Int) {
        tvFirstValue.visibility = visibility
        tvThirdCount.visibility = visibility

    }

    override fun onDismissed() {
        // Records that the tooltip has been seen, using a fresh preferences wrapper on each call.
        DriverPreferences(requireContext()).setPerformanceInfoShown(true)
    }

    override fun showEmptyState() {
        tvEmptyHint.visibility = View.VISIBLE
        issueInformation.visibility = View.VISIBLE
        // The scroll is posted so it runs after layout has placed the newly visible issue section,
        // giving it a real bottom coordinate.
        nsvPerformance.post { scrollToIssueSection() }
    }

    override fun showTitle(visibility: Int) {
        tvViewDetails.visibility = visibility
    }

    override fun setIcon(visibility: Int) {
        llIssueCount.visibility = visibility
    }

    override fun hideEmptyState() {
        // Because the scroll is posted, it runs after the two views below have already been
        // hidden.
        nsvPerformance.post { scrollToTop() }
        tvEmptyHint.visibility = View.GONE
        issueInformation.visibility = View.GONE
    }

    override fun hideLoading() {
        tooltipHelper?.run {
            // Anchors the report-issue tooltip on the link view. Nothing happens before
            // onViewCreated has created the helper.
            showWithResId(
                fragmentRidePerformanceDetailsReportIssueTextView,
                ResIds.reportIssueTooltip,
                false,
                true,
                true
            )
        }
    }

    fun bindPerformanceCase(performanceCase: MdPerformanceCase) {
        this.performanceCase = performanceCase
        // The !! requires the response argument to be present, as newInstance provides.
        val rideDetail = arguments?.getParcelable<MdRidePerformanceResponse>(
            "key_ride_performance_data"
        )!!
        presenter.bind(performanceCase, rideDetail)
        // The link shows only when the listener reports the ride's parsed end date as selectable.
        // A null listener makes the comparison false and hides it.
        fragmentRidePerformanceDetailsReportIssueTextView.visibility = if (rideListener?.isDateSelectable(rideDetail.getParsedActualEndDate()) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        // The visibility set by bindPerformanceCase decides whether the presenter resumes. A case
        // bound after onResume has no effect on resume until the next onResume.
        if (fragmentRidePerformanceDetailsReportIssueTextView.visibility == View.VISIBLE) {
            presenter.resume()
        }
    }

    override fun setColor(iconDrawableRes: Int) {
        ivNotorious.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), iconDrawableRes
            )
        )
    }


    override fun showIssueInformation(
        reservationId: String, issueInformation: MdIssueInformation
    ) {
        // this. picks the view property rather than the parameter of the same name.
        this.issueInformation.bindIssueInformation(
            reservationId, issueInformation
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(
        LayoutIds.ids_rideperformancefragment, container, false
    )

    override fun onPause() {
        super.onPause()
        // Dismisses any showing tooltip whenever the fragment leaves the foreground.
        tooltipHelper?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName() = "Ride Performance Details"

    fun setListener(listener: PerformanceCallback) {
        this.rideListener = listener
    }

    private fun scrollToIssueSection() {
        // Uses the issue section's bottom as the vertical scroll target, which only has a
        // meaningful value once the section has been laid out.
        nsvPerformance.smoothScrollTo(
            0, issueInformation.bottom
        )
    }

    private fun scrollToTop() {
        nsvPerformance.smoothScrollTo(
            0, 0
        )
    }
}
