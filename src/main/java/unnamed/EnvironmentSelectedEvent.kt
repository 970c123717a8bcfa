package unnamed

/**
 * The driver picked the backend [environment].
 */
data class EnvironmentSelectedEvent(val environment: com.norrono.driver.kit.model.MdAppEnvironment)
