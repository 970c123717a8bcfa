package unnamed

/**
 * The log upload can go: send the log file under [uploadName].
 */
data class LogUploadRequestEvent(val uploadName: String)
