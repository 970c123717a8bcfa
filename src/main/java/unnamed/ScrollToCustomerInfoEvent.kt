package unnamed

/** The driver followed the link to the customer's details on the ride screen (analytics). */
class ScrollToCustomerInfoEvent
