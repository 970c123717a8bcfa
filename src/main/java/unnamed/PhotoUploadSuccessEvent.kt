package unnamed

/**
 * The driver's photo was uploaded (analytics).
 */
class PhotoUploadSuccessEvent
