package unnamed

/**
 * The ride lists start over (reload the week and the rides that need an answer).
 */
class ResetEvent2
