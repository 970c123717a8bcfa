package unnamed

/**
 * The uploaded file [fileName] becomes the driver's photo (driver-image); the upload's own copy is
 * no longer needed.
 */
data class DeleteFileEvent(val fileName: String)
