package unnamed

/**
 * A step of the profile photo's upload failed.
 */
class UploadFailedEvent
