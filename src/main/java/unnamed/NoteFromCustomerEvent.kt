package unnamed

/**
 * The customer's note was opened (analytics).
 */
class NoteFromCustomerEvent
