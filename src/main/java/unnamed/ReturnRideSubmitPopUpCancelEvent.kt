package unnamed

/** The driver cancelled the penalty dialog of a return (analytics: return ride submit pop-up cancel). */
class ReturnRideSubmitPopUpCancelEvent
