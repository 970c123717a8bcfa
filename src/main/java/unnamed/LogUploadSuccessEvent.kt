package unnamed

/**
 * The log upload succeeded.
 */
class LogUploadSuccessEvent
