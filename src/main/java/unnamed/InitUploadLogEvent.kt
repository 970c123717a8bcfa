package unnamed

/**
 * Starts uploading the app log.
 */
class InitUploadLogEvent
