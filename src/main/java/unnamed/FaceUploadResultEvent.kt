package unnamed

/**
 * The instructions dialog ended without a photo ([isUploaded] false).
 */
data class FaceUploadResultEvent(val isUploaded: Boolean)
