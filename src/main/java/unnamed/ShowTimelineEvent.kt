package unnamed

/**
 * Shows the timeline (my rides tab).
 */
class ShowTimelineEvent
