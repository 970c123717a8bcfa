package unnamed

/**
 * The profile photo's bytes are at the pre-signed URL: the uploaded file can be made the photo.
 */
class UploadRequestEvent
