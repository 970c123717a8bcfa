package unnamed

/**
 * Sends the log file body under [uploadName].
 */
data class LogUploadSendEvent(val uploadName: String, val body: okhttp3.RequestBody)
