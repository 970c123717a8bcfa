package unnamed

/**
 * The MOCK environment was picked: the app talks to a mock server.
 */
class MockEnvironmentEvent
