/*
 * Shows one ride's performance summary and acts as the view of RidePerformancePresenter. The
 * presenter is started once the view exists and stopped when it is destroyed, and it fills the
 * list, hint text and cards image through the overrides. Ride data and the animation choice come
 * from arguments written by create. Clicks and item picks go to the optional callback and are
 * posted on AppEventBus with the reservation id and score.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.MdRidePerformanceItem
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse

class RidePerformanceSummaryFragment : BaseFragment(), RidePerformanceView {

    /**
     * Set only through setListener and not kept in arguments, so it may be null and every use is a
     * safe call.
     */
    private var listener: PerformanceCallback? = null
    private var adapter: PerformanceAdapter? = null

    /**
     * Created with the fragment, before any view exists.
     */
    private val presenter = RidePerformancePresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ride_performance_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onStart()

        // The cast is non-null, so a missing animation argument throws. Only HORIZONTAL swaps in
        // the horizontal swiping drawable; any other value keeps the layout's drawable.
        when (arguments?.getSerializable("key_feature_animation") as FeatureLoadingAnimation) {
            FeatureLoadingAnimation.HORIZONTAL -> {
                requireView().findViewById<ImageView>(R.id.imageButtonSwiping)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.animation_swiping_horizontal))
            }
            else -> {}
        }
        // Without ride data, the presenter gets nothing to show and the click handlers post no
        // events.
        arguments?.getParcelable<MdRidePerformanceResponse>("key_ride_performance_data")?.let {
            presenter.showPerformance(it)
        }

        requireView().findViewById<ImageView>(R.id.imageButtonSwiping).setOnClickListener { onPrimaryClick(it) }
        requireView().findViewById<TextView>(R.id.buttonInfo).setOnClickListener { onSecondaryClick(it) }
    }

    /**
     * Hides loading on the callback, then posts a close event with the reservation id and score.
     */
    private fun onPrimaryClick(view: View) {
        listener?.hideLoading()
        arguments?.getParcelable<MdRidePerformanceResponse>("key_ride_performance_data")?.let {
            AppEventBus.post(PerformanceCloseEvent(it.reservationId, it.score))
        }
    }

    private fun onSecondaryClick(view: View) {
        presenter.showInfoDialog()
        arguments?.getParcelable<MdRidePerformanceResponse>("key_ride_performance_data")?.let {
            AppEventBus.post(PerformanceInfoEvent(it.score, it.reservationId))
        }
    }

    /**
     * The item callback passes the picked case to the listener and posts it with the reservation
     * id; the animated drawable may be null if it cannot be loaded.
     */
    override fun showPerformanceItems(itemList: ArrayList<MdRidePerformanceItem>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter = PerformanceAdapter(itemList, AnimatedVectorDrawableCompat
            .create(requireContext(), R.drawable.ic_ride_performance_inactive)
        ) { case: MdPerformanceCase ->
            listener?.showCase(case, 2)
            arguments?.getParcelable<MdRidePerformanceResponse>("key_ride_performance_data")?.let {
                AppEventBus.post(RidePerformanceEvent(it.reservationId, case))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun setCurrentPage(position: Int) {
        adapter?.selectPosition(position)
    }

    override fun showMessage(title: String) {
        requireView().findViewById<TextView>(R.id.buttonInfo).text = title
    }

    override fun showCount(drawableRes: Int) {
        requireView().findViewById<ImageView>(R.id.imageViewCardsLeft)
            .setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableRes))
    }

    fun setListener(listener: PerformanceCallback) {
        this.listener = listener
    }

    /**
     * Dismisses any open popup from the adapter so it is not left showing once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onStop()
        adapter?.getPopup()?.dismiss()
    }

    companion object {
        /**
         * The callback is set on the instance, while the ride data and animation choice go into
         * arguments.
         */
        fun create(
            ridePerformanceDetails: MdRidePerformanceResponse,
            listener: PerformanceCallback,
            featureLoadingAnimation: FeatureLoadingAnimation
        ) = RidePerformanceSummaryFragment().apply {
            setListener(listener)
            arguments = Bundle().apply {
                putParcelable("key_ride_performance_data", ridePerformanceDetails)
                putSerializable("key_feature_animation", featureLoadingAnimation)
            }
        }
    }

    override fun getScreenName() = "Ride Performance Summary List"
}
