package unnamed

/**
 * Take picture was tapped on the photo info screen (analytics).
 */
class PhotoInfoTakePictureEvent
