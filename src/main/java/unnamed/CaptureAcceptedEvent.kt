package unnamed

/**
 * The photo passed the face (and text) checks: its upload begins with a pre-signed URL.
 */
class CaptureAcceptedEvent
