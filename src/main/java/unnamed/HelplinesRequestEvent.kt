package unnamed

/**
 * Asks for the support helplines (DriverPreferencesHelplineHandler → MdHelplineManager.getHelplines).
 */
class HelplinesRequestEvent
