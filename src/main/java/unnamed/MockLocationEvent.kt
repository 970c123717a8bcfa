package unnamed

/**
 * A fix came from a mock location provider; location tracking has stopped.
 */
class MockLocationEvent
