package unnamed

/**
 * The backend environment in use changed (sticky).
 */
data class EnvironmentChangedEvent(val environment: com.norrono.driver.kit.model.MdAppEnvironment)
