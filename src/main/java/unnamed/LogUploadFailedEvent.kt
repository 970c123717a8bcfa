package unnamed

/**
 * The log upload failed.
 */
class LogUploadFailedEvent
