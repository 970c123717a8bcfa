package unnamed

/**
 * The name the app log is uploaded under.
 */
data class UploadLogNameEvent(val uploadName: String)
