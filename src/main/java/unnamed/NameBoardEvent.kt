package unnamed

/**
 * Opens the name board with [data], the customer's name as the ride's requisites give it
 * (CapturedEventHandler3 shows NameBoardFragment).
 */
data class NameBoardEvent(val data: String)
