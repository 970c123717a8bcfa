package unnamed

/**
 * The More screen's legal row was tapped.
 */
class OpenLegalEvent
