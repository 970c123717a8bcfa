package unnamed

/**
 * Points the MOCK environment at [baseUrl] (a server of this machine).
 */
data class BaseUrlEvent(val baseUrl: String)
