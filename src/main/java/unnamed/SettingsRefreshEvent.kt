package unnamed

/**
 * The More screen's rows changed (vehicle, driver): its list is rebuilt.
 */
class SettingsRefreshEvent
