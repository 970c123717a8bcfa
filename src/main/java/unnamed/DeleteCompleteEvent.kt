package unnamed

/**
 * The uploaded file was handled (made the photo or given up): the screen's progress ends.
 */
class DeleteCompleteEvent
