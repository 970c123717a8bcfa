package unnamed

/** The driver opened or closed the exclusive-customer details (analytics). */
class ToggleExclusiveCustomerEvent
