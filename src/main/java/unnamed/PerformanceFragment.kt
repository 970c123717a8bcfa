/*
 * Shows a ride's performance result as pages in a view pager whose swiping is turned off, so pages
 * change only through code. The arguments, set by one of the two companion factories, choose the
 * start. With details already given, it binds them at once and jumps to page 1. Otherwise it
 * starts the loading image's animation and asks the presenter for the reservation by id. Once
 * showPerformance has built the pager adapter, showCase and showError move the pager, and back
 * presses step it backward until control passes to the presenter's dispatchStatusEvents.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.norrono.driver.base.view.viewpager.MdViewPager
import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse
import java.util.Date

class PerformanceFragment : ViewCacheFragment(), PerformanceContract, PerformanceCallback, SizedItem, BookingView {

    /**
     * The page listener keeps this in step with the pager, and onBackPressed reads it instead of
     * asking the pager.
     */
    private var currentPage: Int = 0
    /**
     * Holds the last case passed to showCase and is null until then; getPerformanceCase returns
     * it.
     */
    private var performanceCase: MdPerformanceCase? = null
    private var showOnlyDetails = false

    /**
     * The presenter is created with the fragment, attached in onViewCreated, and its pending work
     * is cancelled in onDestroy.
     */
    private val presenter = BookingPresenter(this)

    /**
     * Stays null until showPerformance runs, so the safe call in showCase only stores the case
     * before data is shown.
     */
    private var pagerAdapter: RidePerformancePagerAdapter? = null

    override fun getScreenName(): String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.viewFragmentPerformance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the branches below, because the reservation branch calls the presenter
        // straight away.
        presenter.onViewAttached()

        view.findViewById<MdViewPager>(ViewIds.vMultipleCases).also {
            // With paging off, swipes do nothing, so this listener only sees moves made through
            // setCurrentItem.
            it.setPagingEnabled(false)
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    this@PerformanceFragment.currentPage = position
                }
            })
        }

        // If there are no arguments or no such key, this reads as false, which takes the
        // reservation path.
        showOnlyDetails = arguments?.getBoolean(KEY_SHOW_ONLY_DETAILS) ?: false
        if (showOnlyDetails) {
            val rideDetails: MdRidePerformanceResponse? = arguments?.getParcelable(KEY_RIDE_PERFORMANCE_DATA)
            // In details mode the parcel is required, and a missing one throws at the !!. The
            // pager then goes straight to page 1, with no loading animation.
            showPerformance(rideDetails!!)
            showError(1)
        } else {
            startLoadingAnimation()
            val reservationId: String? = arguments?.getString(KEY_RIDE_RESERVATION_ID)
            // In reservation mode the id is required, and a null one throws at the !!.
            presenter.postReservationDelayed(reservationId!!)
        }
    }

    /**
     * Always consumes the back press by returning true, so the host never handles it. On page 3
     * the pager moves to 2; on page 1 or 0, hideLoading runs.
     */
    override fun onBackPressed(): Boolean {
        showProgress(currentPage)
        return true
    }

    override fun showPerformance(performanceResponse: MdRidePerformanceResponse) {
        // Swaps the loading image and title for the pager.
        requireView().findViewById<ImageView>(ViewIds.vAnimatedResult).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.vAnimatedTitleResult).visibility = View.GONE
        requireView().findViewById<MdViewPager>(ViewIds.vMultipleCases).visibility = View.VISIBLE

        // This cast fails if the argument is missing; both factories put it.
        val featureLoadingAnimation = arguments?.getSerializable(KEY_FEATURE_ANIMATION) as FeatureLoadingAnimation
        // Each call builds a new adapter that replaces the old one. It uses childFragmentManager,
        // so the page fragments belong to this fragment.
        pagerAdapter = RidePerformancePagerAdapter(childFragmentManager, performanceResponse,
                this, featureLoadingAnimation)
        requireView().findViewById<MdViewPager>(ViewIds.vMultipleCases).let {
            it.adapter = pagerAdapter
        }
    }

    // Steps one page back, or leaves the flow from the first page
    override fun showProgress(page: Int) {
        // From page 2 the pager goes to page 1, but pages 1 and 0 both call hideLoading, so
        // stepping back never reaches page 0.
        if (page > 1) {
            requireView().findViewById<MdViewPager>(ViewIds.vMultipleCases).setCurrentItem(page - 1)
        } else {
            hideLoading()
        }
    }

    override fun startLoadingAnimation() {
        // Only an Animatable drawable is started; any other drawable is left as it is.
        requireView().findViewById<ImageView>(ViewIds.vAnimatedResult).also {
            (it.drawable as? Animatable)?.start()
        }
    }

    override fun stopLoadingAnimation() {
        requireView().findViewById<ImageView>(ViewIds.vAnimatedResult).also {
            (it.drawable as? Animatable)?.stop()
        }
    }

    override fun asFragment(): Fragment = this

    override fun showCase(performanceCase: MdPerformanceCase, page: Int) {
        this.performanceCase = performanceCase
        // The third page gets the case only once the adapter exists.
        pagerAdapter?.thirdFragment?.bindPerformanceCase(performanceCase)

        // Afterwards, the pager jumps to the page the caller gave.
        showError(page)
    }

    /**
     * True only when the report-issue flag is true and the presenter finds the date within the
     * stored number of seconds from now; because of &&, the presenter is not called when the flag
     * is off.
     */
    override fun isDateSelectable(date: Date?) = arguments?.getBoolean(KEY_REPORT_ISSUE_ENABLED) == true &&
            presenter.isWithinSecondsFromNow(date, arguments?.getLong(KEY_REPORT_ISSUE_DISABLED_SECONDS) ?: 7200L)

    override fun showError(casesNumber: Int) {
        // Uses view? so this does nothing once the view is gone, unlike the requireView calls
        // elsewhere, which throw.
        view?.findViewById<MdViewPager>(ViewIds.vMultipleCases)?.setCurrentItem(casesNumber)
    }

    override fun hideLoading() {
        // Leaving the flow is handed to the presenter.
        presenter.dispatchStatusEvents()
    }

    override fun getPerformanceCase() = performanceCase

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's pending work once the fragment is destroyed.
        presenter.cancelPending()
    }

    companion object Factory {

        private const val KEY_RIDE_PERFORMANCE_DATA = "key_ride_performance_data"
        private const val KEY_RIDE_RESERVATION_ID = "key_ride_reservation_id"
        private const val KEY_FEATURE_ANIMATION = "key_feature_animation"
        private const val KEY_SHOW_ONLY_DETAILS = "key_show_only_details"
        private const val KEY_REPORT_ISSUE_ENABLED = "key_report_issue_enabled"
        private const val KEY_REPORT_ISSUE_DISABLED_SECONDS = "key_report_issue_disabled_seconds"

        /**
         * Sets the details flag to false, so onViewCreated loads the ride by reservation id.
         */
        fun newReservationInstance(reservationId: String,
                                   featureLoadingAnimation: FeatureLoadingAnimation,
                                   isReportIssueEnabled: Boolean,
                                   reportIssueDisabledSeconds: Long): PerformanceFragment {
            return PerformanceFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_RIDE_RESERVATION_ID, reservationId)
                    putSerializable(KEY_FEATURE_ANIMATION, featureLoadingAnimation)
                    putBoolean(KEY_SHOW_ONLY_DETAILS, false)
                    putBoolean(KEY_REPORT_ISSUE_ENABLED, isReportIssueEnabled)
                    putLong(KEY_REPORT_ISSUE_DISABLED_SECONDS, reportIssueDisabledSeconds)
                }
            }
        }

        /**
         * Sets the details flag to true and passes the response as a parcel, so the result shows
         * with no loading.
         */
        fun newPerformanceInstance(performanceResponse: MdRidePerformanceResponse,
                                   featureLoadingAnimation: FeatureLoadingAnimation,
                                   isReportIssueEnabled: Boolean,
                                   reportIssueDisabledSeconds: Long): PerformanceFragment {
            return PerformanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_RIDE_PERFORMANCE_DATA, performanceResponse)
                    putSerializable(KEY_FEATURE_ANIMATION, featureLoadingAnimation)
                    putBoolean(KEY_SHOW_ONLY_DETAILS, true)
                    putBoolean(KEY_REPORT_ISSUE_ENABLED, isReportIssueEnabled)
                    putLong(KEY_REPORT_ISSUE_DISABLED_SECONDS, reportIssueDisabledSeconds)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
