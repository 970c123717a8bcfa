/*
 * Registers on the event bus when its view is made and unregisters when the view goes, so replies
 * arrive only while the screen is shown. Reasons are requested by reservation id, and replies for
 * other reservations are ignored. The adapter's pick is matched back to a Reason by id, and the
 * typed comment is held in a field until confirm builds the request.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.Reason
import com.norrono.driver.kit.model.ShowFeedbackEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rejecting a dispatched ride (content layer three): the rejection reasons the server offers, one
 * picked (the first from the start) with its comment where the reason takes one, then
 * RejectRideRequestEvent. Once the server took it, the screen and the ride's details close and the
 * driver's rides load again.
 */
class RejectReasonsFragment : BaseFragment(), ScreenInfo {

    /**
     * Read from the arguments in onViewCreated, and empty when that argument is missing; the event
     * handlers compare incoming ids against it.
     */
    private var reservationId = ""
    private var reasons: List<Reason> = emptyList()
    /**
     * Set to the first loaded reason, matching the adapter's initial row; it stays null until
     * reasons arrive, and confirm does nothing while it is null.
     */
    private var selectedReason: Reason? = null
    private var comment: String? = null

    /**
     * The lookup by id means that, when two reasons share a reasonId, the first one with that id
     * is kept.
     */
    private val reasonsAdapter = ReasonsAdapter(
        onReasonSelected = { reasonId, _, _ -> selectedReason = reasons.firstOrNull { it.reasonId == reasonId } },
        onCommentChanged = { comment = it },
    )

    override fun getScreenName(): String = "Reject Reasons Screen"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reject_reasons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reservationId = arguments?.getString(EXTRA_RESERVATION_ID) ?: ""
        view.findViewById<RecyclerView>(R.id.rejectReasonsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reasonsAdapter
        }
        view.findViewById<Button>(R.id.rejectConfirmButton).setOnClickListener { reject() }
        view.findViewById<ImageButton>(R.id.rejectCloseButton).setOnClickListener {
            AppEventBus.post(OpenActivityEvent(RejectReasonsFragment::class.java))
        }
        // Registered before the request is posted, so the loaded event cannot be missed.
        AppEventBus.register(this)
        // Progress shows while the reasons load and is hidden when they arrive or the load fails.
        showProgress(false, null)
        AppEventBus.post(RejectReasonsRequestEvent(reservationId))
    }

    override fun onDestroyView() {
        AppEventBus.unregister(this)
        super.onDestroyView()
    }

    /** A reason that takes a comment is sent only with one; otherwise the driver is told to write it. */
    private fun reject() {
        val reason = selectedReason ?: return
        val text = comment
        // Blank counts as missing: a comment of only spaces is refused just like no comment.
        if (reason.isCommentApplicable && text.isNullOrBlank()) {
            AppEventBus.post(WarningDialogEvent(requireContext(), Environment2.getString(StringIds3.missingReasonMessage), null,
                Environment2.getString(StringIds3.ok), null, null, null, null, null, true, false, false))
            return
        }
        showProgress(false, null)
        val code = reason.reasonCode
        // The reason code is sent when present; a null or blank code falls back to the reason
        // text, e.g. code "" with text "Too far" sends "Too far".
        AppEventBus.post(RejectRideRequestEvent(reservationId, if (code.isNullOrBlank()) reason.reasonText else code,
            if (reason.isCommentApplicable) text else null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RejectReasonsLoadedEvent) {
        if (event.reservationId != reservationId) return
        hideProgress(false, null)
        reasons = event.reasons
        selectedReason = reasons.firstOrNull()
        // A new list drops any typed comment, just as the adapter resets its selection to row 0.
        comment = null
        reasonsAdapter.setReasons(reasons)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideRejectedEvent) {
        if (event.reservationId != reservationId) return
        hideProgress(false, null)
        AppEventBus.post(OpenActivityEvent(RejectReasonsFragment::class.java))
        AppEventBus.post(OpenActivityEvent(RideDetailsFragment::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RejectRideFailedEvent) {
        // No reservation check here, because this event carries no id; when the server gave no
        // message, a generic one is built.
        hideProgress(false, null)
        AppEventBus.post(ShowFeedbackEvent(event.message ?: MdFeedbackMessage(Environment2.getString(StringIds3.genericError))))
    }

    companion object {
        private const val EXTRA_RESERVATION_ID = "extra_reservation_id"

        /**
         * The reservation id travels in the arguments, so it survives the fragment being
         * recreated.
         */
        fun newInstance(reservationId: String): RejectReasonsFragment = RejectReasonsFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_RESERVATION_ID, reservationId) }
        }
    }
}
