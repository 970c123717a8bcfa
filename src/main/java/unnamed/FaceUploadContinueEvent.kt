package unnamed

/**
 * The driver goes on from the instructions dialog to take or pick a photo.
 */
class FaceUploadContinueEvent
