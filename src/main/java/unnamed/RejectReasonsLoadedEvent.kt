package unnamed

import com.norrono.driver.kit.model.Reason

/** The reasons the driver may give for rejecting dispatched ride [reservationId]. */
data class RejectReasonsLoadedEvent(val reservationId: String, val reasons: List<Reason>)
