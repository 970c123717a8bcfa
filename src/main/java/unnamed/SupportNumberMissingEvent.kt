package unnamed

/**
 * No support number to call is known.
 */
class SupportNumberMissingEvent
